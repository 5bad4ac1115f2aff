/*
 * Builds six emoji pages once, at construction, by reading static fields through reflection. For
 * each page index it reads an int from one class and looks that view up in the activity as the
 * page's indicator image. It reads an int from a second class and inflates that layout as the
 * page's GridView, and it takes the image and name arrays from Expressions.
 * ChangeExpression(index) then fills that page's grid and wires its clicks to the shared
 * SmiliesEditText. Any reflection failure is caught and printed, so the list keeps only the pages
 * built before it.
 */
package com.quarolin.magicsales.util.expression;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.view.SmiliesEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情操作工具
 * 
 */
public class ExpessionPageTools {
	// 表情分页
	public List<ExpressionPage> listExpresionPage = null;

	SmiliesEditText etMessage = null; // 作为表情输入框
	Context BaseContext = null;
	private Activity activtyContiner; // 容器Activity

	public ExpessionPageTools(Activity activity, SmiliesEditText messageEdit, Context context) {
		activtyContiner = activity;
		etMessage = messageEdit;
		BaseContext = context;
		CreatExpressionPageList();
	}

	@SuppressWarnings("unchecked")
	private List<ExpressionPage> CreatExpressionPageList() {
		listExpresionPage = new ArrayList<ExpressionPage>();
		try {
			Class.forName("com.quarolin.magicsales.c").getDeclaredClasses();
			Class<?> resID = Class.forName("com.quarolin.magicsales.e");
			Class<?> layID = Class.forName("com.quarolin.magicsales.f");
			Class<?> expressionCls = Class.forName("com.quarolin.magicsales.util.expression.Expressions");
			LayoutInflater inflater = LayoutInflater.from(activtyContiner);

			for (int i = 0; i < 6; i++) {

				// Field names come from the loop index: page0_select to page5_select, grid1 to
				// grid6 (one higher), and expressionImgs0/expressionImgNames0 to the matching 5. A
				// missing field jumps to the catch and ends the loop.
				Field field_imageView = resID.getDeclaredField("page" + i + "_select");
				int img_id = field_imageView.getInt(null);

				Field field_view = layID.getDeclaredField("grid" + (i + 1));
				int view_id = field_view.getInt(null);

				Field field_expressionImgs = expressionCls.getDeclaredField("expressionImgs" + i);
				int[] expressionImgs = (int[]) field_expressionImgs.get(null);

				Field field_expressionImgNames = expressionCls.getDeclaredField("expressionImgNames" + i);
				String[] expressionImgNames = (String[]) field_expressionImgNames.get(null);

				ExpressionPage expressionPage = new ExpressionPage();
				expressionPage.PageImageView = (ImageView) activtyContiner.findViewById(img_id);
				expressionPage.ExpressionImages = expressionImgs;
				expressionPage.ExpressionImageNames = expressionImgNames;
				expressionPage.GView = (GridView) inflater.inflate(view_id, null);
				listExpresionPage.add(expressionPage);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return listExpresionPage;
	}

	/**
	 * Returns true only when str equals some name wrapped in square brackets, so names {"smile"}
	 * match "[smile]" but not "smile". A null array gives false.
	 */
	final boolean arrayContainOb(String strs[], String str) {
		boolean flag = false;
		if (strs != null) {
			for (int i = 0; i < strs.length; i++) {
				if (str.equals("[" + strs[i] + "]")) {
					return true;
				}
			}
		}
		return flag;
	}

	public void ChangeExpression(int pageIndex) {

		ExpressionPage expressionPage = listExpresionPage.get(pageIndex);
		ImageView imageView = expressionPage.PageImageView;
		// Only the chosen page's dot is set to focused here; GuidePageChangeListener.initpoint
		// resets the other dots.
		imageView.setImageDrawable(activtyContiner.getResources().getDrawable(R.drawable.page_focused));

		final int[] expressionImgs = expressionPage.ExpressionImages;
		final String[] expressionImgNames = expressionPage.ExpressionImageNames;
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		// One map per image under the key "image", which the adapter binds to R.id.image in the
		// singleexpression cell layout.
		for (int i = 0; i < expressionImgs.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", expressionImgs[i]);
			listItems.add(listItem);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(BaseContext, listItems, R.layout.singleexpression, new String[] { "image" }, new int[] { R.id.image });
		expressionPage.GView.setAdapter(simpleAdapter);

		// The last cell, judged by the length of the names array, acts as delete. The grid is
		// sized by the image array, so the two arrays need equal lengths for that cell to be the
		// last one.
		expressionPage.GView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 删除图标
				if (position == expressionImgNames.length - 1) {
					// Trace for the page names {"smile"}: "hi[smile]" cuts "[smile]" and leaves
					// "hi". "hi!" loses only "!". "a[xyz]" with xyz not on this page deletes
					// nothing.
					String msg = etMessage.getText().toString();
					if (msg.length() > 0) {
						int index = msg.lastIndexOf("[");
						if (index < 0 || !String.valueOf(msg.charAt(msg.length() - 1)).equals("]")) {
							etMessage.getText().delete(msg.length() - 1, msg.length());
							return;
						}
						CharSequence cs = msg.subSequence(index, msg.length());
						if (arrayContainOb(expressionImgNames, cs.toString())) {
							etMessage.getText().delete(msg.length() - cs.toString().length(), msg.length());
						}
					}
				} else {
					// position is below the image count, so the same index picks the matching name
					// and drawable.
					etMessage.insertExpression(expressionImgNames[position], expressionImgs[position]);

				}

			}
		});

	}

}
