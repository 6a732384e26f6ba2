/*
 * Inflates the given layout against parent without attaching it, and wraps the view in a plain
 * RecyclerView ViewHolder.
 */
package com.solbenix.sibmobileapp.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MockViewHolder(context: Context, layout: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))
