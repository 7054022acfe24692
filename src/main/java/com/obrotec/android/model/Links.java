/*
 * A typed ArrayList of LinksItem values that behaves exactly like ArrayList.
 */
package com.obrotec.android.model;

import java.util.ArrayList;

public class Links extends ArrayList<LinksItem> {
}
