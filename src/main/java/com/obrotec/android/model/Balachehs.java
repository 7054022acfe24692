/*
 * An ArrayList of BalachehsItem values with no added fields or methods.
 */
package com.obrotec.android.model;

import java.util.ArrayList;

public class Balachehs extends ArrayList<BalachehsItem>{
}
