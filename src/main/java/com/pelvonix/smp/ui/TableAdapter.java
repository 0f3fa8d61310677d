/*
 * Renders a list of TableRow objects as list rows, each row a horizontal LinearLayout with one
 * child view per TableCell. getView builds a new TableRowView on every call from the row at that
 * position, using each cell's width, height, type, value and font size. Cells of type 0 become
 * single-line centred black-on-white text, cells of type IMAGE become an image from a resource id,
 * and other types add nothing.
 */
package com.pelvonix.smp.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 表格控件
 */
public class TableAdapter extends BaseAdapter {

	private List<TableRow> table;
	private Context context;

	/**
	 * 单元格数据封装
	 * 
	 * 
	 */
	public static class TableCell {
		public final static int IMAGE = 1;

		public Object value;
		private int type;
		public int width;
		public int height;
		private float fontSize;

		/**
		 * width and height go straight into LayoutParams, so pixel sizes or the MATCH_PARENT and
		 * WRAP_CONTENT constants work; fontSize is widened to float and later used as the text
		 * size in sp.
		 */
		public TableCell(Object value, int width, int height, int type, int fontSize) {
			this.value = value;
			this.width = width;
			this.height = height;
			this.type = type;
			this.fontSize = fontSize;
		}
	}

	/**
	 * 行数据封装
	 * 
	 * 
	 */
	public static class TableRow {
		private TableCell cell[];

		public TableRow(TableCell cell[]) {
			this.cell = cell;
		}

		public TableCell getCellValue(int i) {
			// An index at or past the end returns null instead of throwing; a negative index still
			// throws.
			return i >= cell.length ? null : cell[i];
		}

		public int getSize() {
			return cell.length;
		}
	}

	/**
	 * 构造
	 */
	public TableAdapter(Context context, List<TableRow> table) {
		this.context = context;
		this.table = table;
	}

	@Override
	public int getCount() {
		return table.size();
	}

	@Override
	public TableRow getItem(int position) {
		return table.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取View 行
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TableRow rowValue = table.get(position);

		// convertView is ignored, so every bind builds new row and cell views.
		return new TableRowView(context, rowValue);
	}

	/**
	 * 行视图
	 */
	class TableRowView extends LinearLayout {
		public TableRowView(Context context, TableRow rowValue) {
			super(context);

			setOrientation(LinearLayout.HORIZONTAL);

			for (int i = 0; i < rowValue.getSize(); i++) {// 单元格循环
				TableCell cell = rowValue.getCellValue(i);
				// Each cell gets a 1-pixel margin on every side, which leaves a 2-pixel gap
				// between neighbouring cells.
				LayoutParams param = new LayoutParams(cell.width, cell.height);
				if (i == 0) {
					param.setMargins(1, 1, 1, 1);
				} else {
					param.setMargins(1, 1, 1, 1);
				}
				// 类型0为文本
				if (cell.type == 0) {
					TextView tv = new TextView(context);
					tv.setLines(1);
					tv.setGravity(Gravity.CENTER);
					tv.setBackgroundColor(Color.WHITE);
					// String.valueOf renders any value, and prints null for a null value.
					tv.setText(String.valueOf(cell.value));
					tv.setTextSize(cell.fontSize);
					tv.setTextColor(Color.BLACK);
					addView(tv, param);
				}
				if (cell.type == TableCell.IMAGE) {
					ImageView iv = new ImageView(context);
					iv.setBackgroundColor(Color.WHITE);
					// For image cells, value must be an Integer resource id; any other object
					// throws ClassCastException.
					iv.setImageResource((Integer) cell.value);
					addView(iv, param);
				}
			}

		}
	}
}
