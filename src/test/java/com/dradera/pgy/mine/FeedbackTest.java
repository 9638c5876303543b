/*
 * Walks the feedback form from refusal to success. Submitting without a type, and then without a
 * phone, is refused with local toasts. After picking a type from a popup list, entering a phone
 * and adding one album picture, the post goes through. The stored feedback is then checked field
 * by field, and its picture is compared byte by byte with the file the server received.
 */
package com.dradera.pgy.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.module.feed.NewFeedbackActivity;

import org.junit.Test;

import shopstub.MineApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends MineTestBase {

    @Test
    public void feedbackWithAMissingFieldIsRefusedAndAFullOneIsStoredWithItsPicture() {
        login("13800000001");
        grantAlbum();
        NewFeedbackActivity a = start(NewFeedbackActivity.class, null);
        type(a, R.id.et_content, "配送太慢");
        click(a, R.id.tv_btn_submit);
        assertEquals("请选择反馈类型", toast());

        click(a, R.id.ll_btn_type);
        idle();
        // Row 1 of the type list shows up as type 1 in the stored feedback.
        clickRow((RecyclerView) inWindows(R.id.xx_list_re), 1);
        assertEquals("物流状况", text(a, R.id.tv_btn_text));
        idle();
        click(a, R.id.tv_btn_submit);
        assertEquals("请输入手机号", toast());
        type(a, R.id.et_phone, "13800000001");

        RecyclerView pics = a.findViewById(R.id.recycler);
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.re_prop_add).performClick();
        idle();
        albumReturns(picture("fb1.png"));
        idle();
        // One picked picture plus the add cell gives 2 items.
        assertEquals(2, pics.getAdapter().getItemCount());
        click(a, R.id.tv_btn_submit);
        waitFor(() -> mine().feedbacks.size() == 1);
        MineApi.Feedback f = mine().feedbacks.get(0);
        assertEquals(1, f.type);
        assertEquals("13800000001|配送太慢", f.mobile + "|" + f.content);
        assertEquals(1, f.picture.size());
        // The stored picture URL ends in the file's name on the server.
        String file = f.picture.get(0).substring(f.picture.get(0).lastIndexOf('/') + 1);
        assertArrayEquals(bytes("fb1.png"), server.file(file));

        // popup waits for the success dialog, and its OK button closes the form.
        popup(R.id.simple_dlg_ok);
        assertEquals("反馈发送成功", text(inWindows(R.id.simple_dlg_context), R.id.simple_dlg_context));
        inWindows(R.id.simple_dlg_ok).performClick();
        assertTrue(a.isFinishing());
    }
}
