/*
 * Lists qualification name/value pairs passed in through the launching intent, one inflated row
 * per pair, with a button that opens QualificationActivity. start serializes the list into the
 * "nameVals" extra, initCreate reads it back, and initView builds the rows from it, so the
 * activity must be launched through start.
 */
package com.dradera.pgy.main.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.NameVal;
import com.dradera.pgy.module.qualification.QualificationActivity;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import java.io.Serializable;
import java.util.List;

public class QualActivity extends BaseXActivity {

    private LinearLayout qual_layout;

    private TextView qual_next;

    private List<NameVal> nameVals;


    /**
     * The cast to Serializable throws ClassCastException if the given List implementation is not
     * Serializable.
     */
    public static void start(Context mContext, List<NameVal> nameVals) {
        Intent intent = new Intent(mContext, QualActivity.class);
        intent.putExtra("nameVals", (Serializable) nameVals);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("我的资质");
        nameVals = (List<NameVal>) getIntent().getSerializableExtra("nameVals");
    }

    @Override
    protected void initView() {
        super.initView();
        qual_layout = findViewById(R.id.qual_layout);
        qual_next = findViewById(R.id.qual_next);
        setView(nameVals);
    }

    private void setView(List<NameVal> nameVals) {
        // Clearing first stops a repeated call from duplicating rows.
        qual_layout.removeAllViews();
        for (NameVal nameval : nameVals
        ) {
            // Inflating with attachToRoot false takes layout params from qual_layout, but the row
            // is only added by the explicit addView below.
            View view = LayoutInflater.from(this).inflate(R.layout.item_qual_view, qual_layout, false);
            TextView qual_item_name = view.findViewById(R.id.qual_item_name);
            TextView qual_item_msg = view.findViewById(R.id.qual_item_msg);
            qual_item_name.setText(nameval.getName());
            qual_item_msg.setText(nameval.getValue());
            // expired entries are highlighted in red
            if ("已过期".equals(nameval.getValue())) {
                qual_item_msg.setTextColor(Color.parseColor("#e14541"));
            }
            qual_layout.addView(view);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        qual_next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                QualificationActivity.start(QualActivity.this);
            }
        });
    }

}
