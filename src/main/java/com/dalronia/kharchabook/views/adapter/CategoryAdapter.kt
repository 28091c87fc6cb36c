/*
 * Lists categories as a tinted icon with a title and hands the tapped Category to ClickListener.
 * Each bind recolours the icon's background shape from the category's colour code. The row's own
 * click listener looks the category up by its current adapter position.
 */
package com.dalronia.kharchabook.views.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.models.Category

import java.util.ArrayList

class CategoryAdapter(
    context: Context,
    private val categoryList: ArrayList<Category>,
    var clickListener: ClickListener
) : RecyclerView.Adapter<CategoryAdapter.RecyclerItemViewHolder>() {
    private val mContext: Context = context

    interface ClickListener {
        fun onItemClick(category: Category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.category_item, parent, false)
        return RecyclerItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerItemViewHolder, position: Int) {
        val category = categoryList[position]

        (holder.ivCategory.background.mutate() as GradientDrawable).apply {
            // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six hex digits, so
            // 0xFF2196F3 becomes "#2196F3", which parseColor reads as fully opaque.
            this.setColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and category.colorCode)))
        }
        holder.ivCategory.setImageResource(category.icon)
        holder.tvCategory.text = category.title


    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    inner class RecyclerItemViewHolder(parent: View) : RecyclerView.ViewHolder(parent),
        View.OnClickListener {
        var ivCategory: ImageView = parent.findViewById<ImageView>(R.id.ivCategory)
        var tvCategory: TextView = parent.findViewById<TextView>(R.id.tvCategory)

        init {
            parent.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            clickListener.onItemClick(categoryList[adapterPosition])
        }

    }
}
