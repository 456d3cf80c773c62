/*
 * Runnable that finds color_table_container under the given view and scrolls it sideways by the
 * offset the color table reports for its selected color.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.rallevex.utils.view.ColorTableView;

public final class ColorTableScroller implements Runnable {

	public final ColorTableView colorTable;
	public final View view;
	public final int temp;

	public ColorTableScroller(View view, ColorTableView colorTableView, int i) {
		this.temp = i;
		this.view = view;
		this.colorTable = colorTableView;
	}

	@Override
	public final void run() {
		// Both branches run the same steps. When the view holds no color_table_container, the
		// lookup returns null and nothing scrolls. The scroll is relative, so running the task
		// twice scrolls by the offset twice.
		switch(this.temp){
			case 0:
				HorizontalScrollView horizontalScrollView = (HorizontalScrollView) this.view.findViewById(R.id.color_table_container);
				if (horizontalScrollView != null) {
					horizontalScrollView.scrollBy(this.colorTable.getSelectedColorOffsetX(), 0);
				}
				return;
			default:
				final HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView) this.view.findViewById(R.id.color_table_container);
				if (horizontalScrollView2 != null) {
					horizontalScrollView2.scrollBy(this.colorTable.getSelectedColorOffsetX(), 0);
				}
				return;
		}
	}
}
