/*
 * Gives an ArrayList of TopicsItem its own type, adding no behaviour.
 */
package com.obrotec.android.model;

import java.util.ArrayList;

public class Topics extends ArrayList<TopicsItem>{
}
