/*
 * Covers the qualification upload. The member picks a type, fills image slots through the album,
 * opened for request 188, and submits. The server's record then moves through states that each
 * reopened screen shows. Helpers find a slot's image row, count the cells whose upload has
 * finished (tv_state hidden), and add one picture, waiting until that count rises by one. The
 * second test loads a refused record and previews a picture held on the server.
 */
package com.dradera.pgy.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.module.qualification.QualificationActivity;
import com.dradera.pgy.ui.activits.PicturePreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import shopstub.MineApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QualificationTest extends MineTestBase {

    private static LinearLayout slot(QualificationActivity q, int list, int row) {
        return ((RecyclerView) q.findViewById(list)).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_imgs);
    }

    /** Image cells of a slot that finished uploading. */
    private static int uploaded(LinearLayout slot) {
        // Cells without a tv_state view are skipped, so they never count as uploaded.
        int n = 0;
        for (int i = 0; i < slot.getChildCount(); i++) {
            View state = slot.getChildAt(i).findViewById(R.id.tv_state);
            if (state != null && state.getVisibility() == View.GONE) n++;
        }
        return n;
    }

    /** Taps the slot's add cell and picks a picture in the album (opened for result 188); waits for its upload. */
    private void add(QualificationActivity q, int list, int row, String name) {
        // The count from before the add makes the wait need one more finished cell, not a fixed
        // total.
        int before = uploaded(slot(q, list, row));
        tap(slot(q, list, row).findViewById(R.id.iv_add));
        idle();
        ShadowActivity.IntentForResult album = shadowOf(q).getNextStartedActivityForResult();
        assertEquals(188, album.requestCode);
        // The album start sits in both the for-result queue and the queue of all starts. It is
        // drained here so later next calls in the test do not see it.
        next(); // the same album start, from the queue of all starts
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(picture(name));
        // The picked pictures go back under "extra_result_media", the key the screen reads its
        // result from.
        shadowOf(q).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        waitFor(() -> uploaded(slot(q, list, row)) == before + 1);
    }

    @Test
    public void qualificationIsSubmittedWithItsPicturesThenConfirmed() {
        login("13800000002");
        grantAlbum();
        QualificationActivity q = start(QualificationActivity.class, null);
        // The submit button is hidden until the screen's data has loaded.
        waitFor(() -> q.findViewById(R.id.tv_btn_submit).getVisibility() == View.VISIBLE);
        click(q, R.id.rb_type_1); // 诊所
        idle();
        // This type needs 2 item rows.
        assertEquals(2, ((RecyclerView) q.findViewById(R.id.rv_item)).getAdapter().getItemCount());
        add(q, R.id.rv_user, 0, "id_front.png");
        // Both sides of the ID go into the same slot, row 0 of rv_user.
        add(q, R.id.rv_user, 0, "id_back.png");
        click(q, R.id.tv_btn_submit);
        // The missing licence blocks the submit with a toast that names it.
        assertEquals("请完善 “医疗机构执业许可证（必填）”信息", toast());
        add(q, R.id.rv_item, 0, "licence.png");
        click(q, R.id.tv_btn_submit);
        waitFor(q::isFinishing);
        assertEquals("提交成功", toast());
        MineApi.Qual sent = mine().qual(server.store.userByAccount("13800000002"));
        // The sent record holds auth state 4, auth type 1 and user type 2.
        assertEquals("4|1|2", sent.authState + "|" + sent.authType + "|" + sent.userType);
        // The stored path ends in the file's name on the server.
        assertArrayEquals(bytes("id_back.png"), server.file(sent.legalBackFile.replaceAll(".*/", "")));
        // The licence is the first picture of certificate group "11".
        assertArrayEquals(bytes("licence.png"), server.file(sent.certificates.get("11").get(0).url.replaceAll(".*/", "")));

        // After submitting, the screen reopens and waits for the member to confirm.
        QualificationActivity again = follow(QualificationActivity.class);
        waitFor(() -> "待确定".equals(text(again, R.id.tv_status)));
        click(again, R.id.tv_btn_sure);
        confirm();
        waitFor(again::isFinishing);
        // Confirming sets auth state 1 on the same record the submit created.
        assertEquals(1, sent.authState);
        QualificationActivity third = follow(QualificationActivity.class);
        waitFor(() -> "待审核".equals(text(third, R.id.tv_status)));
        // The third opening shows the pending review and hides the submit button.
        assertEquals(View.GONE, third.findViewById(R.id.tv_btn_submit).getVisibility());
    }

    @Test
    public void refusedQualificationShowsTheReasonAndPreviewsServerPictures() {
        // This member is seeded with a refused qualification.
        login("13800000003");
        QualificationActivity q = start(QualificationActivity.class, null);
        waitFor(() -> "审核失败".equals(text(q, R.id.tv_status)));
        assertEquals("原因：营业执照图片不清晰", text(q, R.id.tv_status_info));
        // The refused record's type, 3, is checked again.
        assertTrue(((RadioButton) q.findViewById(R.id.rb_type_3)).isChecked());
        idle();
        slot(q, R.id.rv_user, 0).getChildAt(0).findViewById(R.id.iv_img).performClick();
        // Tapping the first ID picture opens a preview of the server's picture URL.
        assertEquals("http://www.shop.example/img/id_front_1003.png", follow(PicturePreviewActivity.class).getIntent().getStringExtra("url"));
    }
}
