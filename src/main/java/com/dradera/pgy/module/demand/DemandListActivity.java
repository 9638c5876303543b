/*
 * Shows the user's own purchase requests by hosting a DemandFragment, with an "Add" title button
 * that opens DemandAddActivity for a result. When that screen returns under request code 22, the
 * fragment is asked to reload, so a new request appears without a manual refresh.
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
import com.dradera.pgy.module.demand.fragment.DemandFragment;

public class DemandListActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    private DemandFragment demandFragment;

    public static void start(Context context) {
        Intent mIntent = new Intent(context, DemandListActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitleCenter.setText("我的求购");
        tvTitleRight.setText("添加");
        // The fragment is kept in a field so onActivityResult can reach it.
        demandFragment = DemandFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, demandFragment).commit();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                // The single-argument start uses startActivityForResult, which is what lets
                // onActivityResult below fire.
                DemandAddActivity.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the list reloads whether or not a request was
        // actually submitted.
        if (requestCode == DemandAddActivity.result) {
            if (requestCode == DemandAddActivity.result) {
                demandFragment.refreshData();
            }
        }
    }
}
