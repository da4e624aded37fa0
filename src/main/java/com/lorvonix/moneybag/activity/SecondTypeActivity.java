/*
 * Minimal screen that inflates second_type, binds its back image and title, and finishes when the
 * back image is tapped. It extends plain Activity rather than AppCompatActivity and sets no title
 * text.
 */
package com.lorvonix.moneybag.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.R;

public class SecondTypeActivity extends Activity {
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_type);
        // Binding must come after setContentView so the annotated views exist.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }
}
