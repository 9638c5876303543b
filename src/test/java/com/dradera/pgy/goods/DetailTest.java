/*
 * Opens the goods detail screen for seeded goods and checks what it shows and what its buttons do.
 * These include collecting and uncollecting, adding a typed quantity to the cart, previewing
 * instruction images, the gallery, brand, cart and customer service. The second test covers the
 * combination link, the join popup for franchise goods and an unknown id. Effects are read back
 * from the stub store through favorites and inCart.
 */
package com.dradera.pgy.goods;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.module.goods.DragImgActivity;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.module.product.GoodListActivity;
import com.dradera.pgy.module.relation.RelationDetailActivity;
import com.dradera.pgy.ui.activits.CartActivity;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail: what it shows, collect, add to cart or the join popup, gallery, instruction, combination, brand. */
public class DetailTest extends GoodsTestBase {

    /**
     * Asks for the detail screen from the host, then follows that request to get the screen.
     */
    private GoodsDetailActivity detail(int id) {
        GoodsDetailActivity.start(host(), id);
        return follow(GoodsDetailActivity.class);
    }

    @Test
    public void showsCollectsAddsAndOpens() {
        login(BUYER);
        GoodsDetailActivity a = detail(1);
        assertEquals("阿莫西林胶囊", text(a.findViewById(R.id.v_load), R.id.tv_name));
        assertEquals("1/2", text(a.findViewById(R.id.v_load), R.id.tv_img_num)); // pictures: the first of 2
        LinearLayout ladder = a.findViewById(R.id.ll_ladder_price);
        // Child 2 of the ladder row holds the price tier that starts at 50 pieces.
        assertEquals("x≥50", text(ladder.getChildAt(2), R.id.tv_num));
        assertEquals("库存：500", text(a.findViewById(R.id.v_load), R.id.tv_stock));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_coupon_info).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.del_coupon_view).getVisibility());
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.rv_recommend)).getAdapter().getItemCount());

        // Each tap toggles: the first adds goods 1 to the favorites, the second removes it.
        tap(a.findViewById(R.id.tv_collect));
        idle();
        assertTrue(server.store.favorites(user(BUYER)).contains(1));
        assertEquals("已收藏", text(a.getWindow().getDecorView(), R.id.tv_collect));
        tap(a.findViewById(R.id.tv_collect));
        idle();
        assertFalse(server.store.favorites(user(BUYER)).contains(1));

        // The cart count is read first so the check holds whatever the cart already had. Typing 12
        // must raise it by exactly 12.
        int before = inCart(BUYER, 1);
        ((EditText) a.findViewById(R.id.et_num_in)).setText("12");
        tap(a.findViewById(R.id.tv_btn_addcart));
        idle();
        assertEquals("添加成功", toast());
        assertEquals(before + 12, inCart(BUYER, 1));

        // a tap on an image of the instruction previews it
        WebView web = a.findViewById(R.id.view_web);
        // The web client catches the jpfimagepreview prefix and opens the image popup instead of
        // loading the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jpfimagepreview:http://img.shop.example/goods/1.png");
        popup(R.id.fd_img);
        TabLayout tabs = a.findViewById(R.id.gdel_tab);
        tabs.getTabAt(1).select();
        idle();
        assertTrue(text(a.findViewById(R.id.gdel_content), R.id.tv_info).contains("【药品名称】阿莫西林胶囊"));

        Banner banner = a.findViewById(R.id.v_banner);
        // The first banner picture opens the gallery on picture 1 of 2.
        list(banner).getChildAt(0).performClick();
        assertEquals("1/2", text(follow(DragImgActivity.class).getWindow().getDecorView(), R.id.drag_num));
        tap(a.findViewById(R.id.ll_activit_pp_lyout));
        Intent brand = next(GoodListActivity.class);
        assertEquals("康华", brand.getStringExtra("title"));
        // The brand entry opens the goods list filtered by brandId "1".
        assertEquals("1", ((GoodsWords) brand.getSerializableExtra("words")).brandId);
        tap(a.findViewById(R.id.tv_cart));
        next(CartActivity.class);
        tap(a.findViewById(R.id.tv_kefu));
        assertEquals("客服：客服小周", text(popup(R.id.cs_name), R.id.cs_name));
    }

    @Test
    public void combinationJoinPopupAndUnknownGoods() {
        login(OTHER); // not a franchise member
        GoodsDetailActivity a = detail(10);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_activit_zhg).getVisibility());
        tap(a.findViewById(R.id.ll_activit_zhg));
        RecyclerView rv = list(follow(RelationDetailActivity.class).findViewById(R.id.relation_content));
        assertRows(rv, R.id.regmn_name, "板蓝根颗粒", "蒲地蓝消炎片", "急支糖浆");

        a = detail(20); // franchise goods
        // For a non-member, add to cart shows the join popup instead of adding, so goods 20 stays
        // at 0 in the cart.
        tap(a.findViewById(R.id.tv_btn_addcart));
        assertEquals("该商品为加盟店专供商品，加盟后即可购买", text(popup(R.id.simple_dlg_context), R.id.simple_dlg_context));
        idle();
        assertEquals(0, inCart(OTHER, 20));

        // The stub has no goods with this id, so the screen closes with the server's message.
        a = detail(999);
        assertTrue(a.isFinishing());
        assertEquals("商品不存在", toast());
    }
}
