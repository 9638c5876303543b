/*
 * Confirmation screen shown after a purchase request is submitted. It titles itself "Submitted
 * successfully", sets the result code that DemandAddActivity uses as its request code, and offers
 * back, home and a second MainActivity destination.
 */
package com.dradera.pgy.module.demand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradera.pgy.R;
import com.dradera.pgy.base.BaseActivity;
import com.dradera.pgy.main.MainActivity;

public class DemandFinishActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    public static void start(Context context) {
        Intent mIntent = new Intent(context, DemandFinishActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand_finish);
        ButterKnife.bind(this);
        // Set at creation, so this code is returned however the screen is closed.
        setResult(DemandAddActivity.result);
        tvTitleCenter.setText("提交成功");
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                setResult(DemandAddActivity.result);
                finish();
                break;
            case R.id.tv_btn_home:
                // Both buttons open MainActivity passing 0 or 3; this screen stays open because
                // finish is not called here.
                MainActivity.start(this,0);
                break;
            case R.id.tv_btn_about:
                MainActivity.start(this, 3);
                break;
        }
    }
}
