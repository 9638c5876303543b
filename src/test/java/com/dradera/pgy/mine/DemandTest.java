/*
 * Covers purchase requests. The list starts empty. The add screen checks its fields locally before
 * posting. The posted fields land in MineApi.proposals. Once the add screen's result is handed
 * back, the list shows the new row and opens its detail. The second test stops the server before
 * submitting a request with a photo and checks that an error toast appears and no request is
 * recorded.
 */
package com.dradera.pgy.mine;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.module.demand.DemandAddActivity;
import com.dradera.pgy.module.demand.DemandFinishActivity;
import com.dradera.pgy.module.demand.DemandListActivity;
import com.dradera.pgy.module.msg.detail.DemandDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import shopstub.MineApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DemandTest extends MineTestBase {

    @Test
    public void purchaseRequestIsAddedThenListedAndShownInDetail() {
        login("13800000001");
        DemandListActivity listScreen = start(DemandListActivity.class, null);
        // With no requests the list shows its empty hint.
        assertEquals("暂无求购信息~", text(popup(R.id.tv_hint), R.id.tv_hint));

        click(listScreen, R.id.tv_title_right);
        // The title button starts the add screen for a result. The test starts that intent itself
        // so it can later hand a result back to the list.
        ShadowActivity.IntentForResult add = shadowOf(listScreen).getNextStartedActivityForResult();
        assertEquals(DemandAddActivity.result, add.requestCode);
        DemandAddActivity a = start(DemandAddActivity.class, add.intent);
        type(a, R.id.et_name, "阿莫西林胶囊");
        click(a, R.id.tv_btn_submit);
        // The missing manufacturer is caught before any request, so the toast is read without
        // waiting.
        assertEquals("请输入厂家", toast());
        type(a, R.id.et_company, "某某制药");
        type(a, R.id.et_model, "0.25g*24粒");
        type(a, R.id.et_num, "100");
        type(a, R.id.et_price, "12.5");
        type(a, R.id.et_mark, "急需");
        click(a, R.id.tv_time);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is June, and the screen shows 2026-06-30.
        d.updateDate(2026, 5, 30);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2026-06-30", text(a, R.id.tv_time));
        idle();
        click(a, R.id.tv_btn_submit);
        // The post is asynchronous, so the test waits for the server to record exactly one
        // proposal.
        waitFor(() -> mine().proposals.size() == 1);
        MineApi.Proposal p = mine().proposals.get(0);
        assertEquals("阿莫西林胶囊|某某制药|0.25g*24粒|100|急需|2026-06-30",
                p.name + "|" + p.manufacturer + "|" + p.specification + "|" + p.quantity + "|" + p.leaveMessage + "|" + p.expirationTime);
        // compareTo ignores scale, so a stored 12.50 still equals 12.5.
        assertEquals(0, new BigDecimal("12.5").compareTo(p.price));
        waitFor(a::isFinishing);
        // A successful post closes the add screen and opens the finish screen.
        assertEquals(DemandFinishActivity.class.getName(), next().getComponent().getClassName());

        // Even a cancelled result is followed by the list showing the new row, as the wait below
        // checks.
        shadowOf(listScreen).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
        RecyclerView rows = list(listScreen.findViewById(R.id.fragment_content));
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("阿莫西林胶囊", text(row, R.id.tv_name));
        // The price is shown with two decimals: 12.5 becomes ¥12.50.
        assertEquals("¥12.50", text(row, R.id.tv_price));
        row.performClick();
        DemandDetailActivity detail = follow(DemandDetailActivity.class);
        assertEquals("2026-06-30", text(detail, R.id.tv_time));
        assertEquals("急需", text(detail, R.id.tv_mark));
        assertTrue(text(detail, R.id.tv_reply).contains("暂无回复"));
    }

    @Test
    public void aPhotoThatCannotBeUploadedSaysSoAndNothingIsSent() {
        login("13800000001");
        grantAlbum();
        DemandAddActivity a = start(DemandAddActivity.class, null);
        type(a, R.id.et_name, "阿莫西林胶囊");
        type(a, R.id.et_company, "某某制药");
        type(a, R.id.et_model, "0.25g*24粒");
        // The add cell in row 0 of the picture list opens the album, and albumReturns answers it
        // with box.png.
        tap(row(a.findViewById(R.id.recycler), 0).findViewById(R.id.re_prop_add));
        albumReturns(picture("box.png"));
        // With the server stopped, the submit fails with the network error toast, and nothing
        // reaches proposals.
        server.stop();
        click(a, R.id.tv_btn_submit);
        waitFor(() -> "网络连接失败，请检查网络".equals(toast()));
        assertTrue(mine().proposals.isEmpty());
        // A new server is started and put back into server, because the stopped one cannot answer
        // again.
        server = shopstub.ShopServer.start();
    }
}
