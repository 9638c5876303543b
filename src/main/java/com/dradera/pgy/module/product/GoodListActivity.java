/*
 * Hosts a goods list under a title given by the caller and supplies the list's search conditions.
 * initCreate sets the title and reads the GoodsWords extra, and initView places a GoodsFragment.
 * The fragment can then read the conditions through getWords, the IScreenUI method this activity
 * implements.
 */
package com.dradera.pgy.module.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.module.product.goods.GoodsFragment;
import com.dradera.pgy.module.product.screen.imp.IScreenUI;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 商品列表：标题 + 按条件查询的商品列表
 */
public class GoodListActivity extends BaseXActivity implements IScreenUI {
    /**
     * Never null once initCreate has run, because a missing extra is replaced with an empty
     * GoodsWords.
     */
    private GoodsWords words;

    public static void start(Context context, String title, GoodsWords words) {
        Intent intent = new Intent(context, GoodListActivity.class);
        intent.putExtra("title", title);
        // GoodsWords is sent as a Serializable extra and read back with getSerializableExtra.
        intent.putExtra("words", words);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText(getIntent().getStringExtra("title"));
        // 条件要在列表首次请求前就绪
        words = (GoodsWords) getIntent().getSerializableExtra("words");
        if (words == null) {
            words = new GoodsWords();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, GoodsFragment.newInstance()).commit();
    }

    @Override
    public GoodsWords getWords() {
        return words;
    }
}
