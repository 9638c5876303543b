/*
 * Hosts the cart as a standalone page. onCreateUI sets a layout containing fragment_content and
 * replaces that container with a NewCartFragment created with argument 1.
 */
package com.dradera.pgy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradera.pgy.R;
import com.dradera.pgy.base.BaseActivity;
import com.dradera.pgy.main.cart.new_cart.NewCartFragment;

/**
 * 购物车页面(从商品详情进入, 有返回键)
 */
public class CartActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cart);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, NewCartFragment.newInstance(1)).commit();
    }
}
