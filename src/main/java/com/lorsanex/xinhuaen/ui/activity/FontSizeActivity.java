/*
 * Lets the user pick a small, middle or large text size, stored as a string under "font_size".
 * init checks the radio button that matches the stored value, with middle chosen for a missing or
 * unknown value, and gives all three buttons a font from assets. Each later change of the checked
 * button writes the new value at once.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.data.DataStorage;
import com.lorsanex.xinhuaen.R;

public class FontSizeActivity extends BaseSwipeBackActivity {

	@BindView(R.id.rg_font_size)
	RadioGroup mRgFontSize;
	@BindView(R.id.rb_small)
	RadioButton mRbSmall;
	@BindView(R.id.rb_middle)
	RadioButton mRbMiddle;
	@BindView(R.id.rb_large)
	RadioButton mRbLarge;
	private DataStorage mDataStorage;

	@Override
	public void init(Bundle savedInstanceState) {
		mDataStorage = DataStorage.defaultDataStorage();
		// Only "large" and "small" are matched; any other value falls to middle.
		String fontSize = mDataStorage.getString("font_size");
		if ("large".equals(fontSize)) {
			mRgFontSize.check(R.id.rb_large);
		} else if ("small".equals(fontSize)) {
			mRgFontSize.check(R.id.rb_small);
		} else {
			mRgFontSize.check(R.id.rb_middle);
		}
		setTextTypeface();
	}

	public void setTextTypeface() {
		// The asset path of the font comes from a string resource, and the same typeface is
		// applied to all three buttons.
		Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_arialmt));
		mRbSmall.setTypeface(typeface);
		mRbMiddle.setTypeface(typeface);
		mRbLarge.setTypeface(typeface);
	}

	@Override
	public void initEvent() {
		// An id outside the three buttons leaves the stored value unchanged.
		mRgFontSize.setOnCheckedChangeListener((group, checkedId) -> {
			switch (checkedId) {
				case R.id.rb_large:
					mDataStorage.putString("font_size", "large");
					break;
				case R.id.rb_middle:
					mDataStorage.putString("font_size", "middle");
					break;
				case R.id.rb_small:
					mDataStorage.putString("font_size", "small");
					break;
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_font_size;
	}


	@OnClick(R.id.iv_left)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
				// The back icon behaves like the system back action.
				onBackPressed();
				break;
		}
	}
}
