/*
 * Names a list of UserLinksItem values; all behaviour comes from ArrayList.
 */
package com.obrotec.android.model;

import java.util.ArrayList;

public class UserLinks extends ArrayList<UserLinksItem>{
}
