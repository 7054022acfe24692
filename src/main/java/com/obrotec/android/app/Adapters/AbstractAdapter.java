/*
 * Abstract RecyclerView adapter typed by item and holder, adding no members.
 */
package com.obrotec.android.app.Adapters;

import android.support.v7.widget.RecyclerView;

public abstract class AbstractAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
