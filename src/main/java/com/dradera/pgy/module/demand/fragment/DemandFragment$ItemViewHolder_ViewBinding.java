/*
 * Connects the views of one demand list row to the fields of DemandFragment.ItemViewHolder and
 * later releases them. The constructor looks up each id inside the row view and assigns it to the
 * holder. unbind clears the same fields and works only once per binding.
 */
package com.dradera.pgy.module.demand.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradera.pgy.R;

public class DemandFragment$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
   */
  private DemandFragment.ItemViewHolder target;

  public DemandFragment$ItemViewHolder_ViewBinding(DemandFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    // The required lookups throw if an id is absent from the row layout or has the wrong view
    // type, so a layout change shows up at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // vLine is declared as a plain View, so it needs no type check.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    DemandFragment.ItemViewHolder target = this.target;
    // A second unbind throws. The target is dropped before its fields are nulled, so the holder is
    // no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvNum = null;
    target.tvTime = null;
    target.vLine = null;
    target.tvReply = null;
    target.tvPrice = null;
  }
}
