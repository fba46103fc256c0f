/*
 * Abstract base that gives wave-display adapters a context and a layout inflater.
 */
package com.lorsanex.xinhuaen.widget.wave

import android.content.Context
import android.view.LayoutInflater

abstract class BaseWaveAdapter(val context : Context) : WaveDisplayView.Adapter<WaveDisplayView.ViewHolder>() {
    /**
     * Built once from the constructor's context, but it is a var, so it can be reassigned.
     */
    var mInflater: LayoutInflater = LayoutInflater.from(context)
}
