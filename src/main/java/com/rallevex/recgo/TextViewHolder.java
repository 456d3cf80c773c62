/*
 * RecyclerView holder whose item view is a single TextView, kept in a field for direct binding.
 */
package com.rallevex.recgo;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
   public final TextView textView;

   public TextViewHolder(TextView textView) {
      super(textView);
      this.textView = textView;
   }
}
