/*
 * Search screen. On load it fetches hot words into a three-column grid. Each edit of the input
 * requests suggestions for the trimmed text and shows them in a list below. A search starts from
 * the button, the keyboard's search key, a hot word or a suggestion. The keyword then goes into a
 * GoodsWords, either the one passed in by the caller or a new one, and GoodListActivity opens with
 * it.
 */
package com.dradera.pgy.module.hunt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.module.product.GoodListActivity;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：热门搜索词、输入联想，提交后进商品列表（带入口传来的筛选条件）
 */
public class HuntActivity extends BaseXActivity {

    /**
     * Also read inside suggestion callbacks, so that a late response can be checked against what
     * the box holds now.
     */
    private EditText et_hunt;
    private RecyclerView rv_hint;
    /**
     * Both adapters start empty and are filled only by server responses; their click listeners
     * read the tapped word back from getData().
     */
    private BaseQuickAdapter<String, BaseViewHolder> hotAdapter, hintAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HuntActivity.class));
    }

    /**
     * 在某个专区内搜索
     */
    public static void start(Context context, GoodsWords words) {
        // The GoodsWords travels as a Serializable extra under "words", and search() reads it back
        // under that same key.
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("words", words);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hunt;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("搜索");
    }

    @Override
    protected void initView() {
        super.initView();
        et_hunt = findViewById(R.id.et_hunt);
        rv_hint = findViewById(R.id.rv_hint);
        RecyclerView rv_hot = findViewById(R.id.rv_hot);
        // One adapter class serves both lists; only the row layout differs, and each layout must
        // contain a tv_word view for convert().
        hotAdapter = new WordAdapter(R.layout.item_hunt_hot);
        hintAdapter = new WordAdapter(R.layout.item_hunt_hint);
        rv_hot.setLayoutManager(new GridLayoutManager(this, 3));
        rv_hot.setAdapter(hotAdapter);
        rv_hint.setLayoutManager(new LinearLayoutManager(this));
        rv_hint.setAdapter(hintAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A debounced listener, so repeated quick taps do not open several result screens.
        findViewById(R.id.tv_btn_hunt).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                search(et_hunt.getText().toString().trim());
            }
        });
        et_hunt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action. Any other IME action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_hunt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        et_hunt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every text change, so typing "abc" fires three suggestion requests, for
                // "a", "ab" and "abc".
                getHint(s.toString().trim());
            }
        });
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                search(hotAdapter.getData().get(position));
            }
        });
        hintAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                search(hintAdapter.getData().get(position));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Hot words load once per screen. On a failed request or a non-success code the grid
        // simply stays empty, with no message.
        CommonApi.buildHotWordApi().submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if (data.getCode().equals("000000")) {
                    hotAdapter.setNewData(data.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /**
     * 输入联想，返回时输入框已变化则丢弃
     */
    private void getHint(String key) {
        // Clearing the box hides the suggestions without a network call; the old rows stay in the
        // adapter until the next non-empty response.
        if (TextUtils.isEmpty(key)) {
            rv_hint.setVisibility(View.GONE);
            return;
        }
        CommonApi.buildHuntHintApi(0, key).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                // Example: the user types "ab" then "abc"; if the "ab" response lands after that,
                // "ab" no longer equals the box text, so it is ignored.
                if (!key.equals(et_hunt.getText().toString().trim())) {
                    return;
                }
                // A success code with an empty or missing list also hides the suggestion list
                // instead of showing zero rows.
                if (data.getCode().equals("000000") && !ListUtils.isEmpty(data.getContent())) {
                    hintAdapter.setNewData(data.getContent());
                    rv_hint.setVisibility(View.VISIBLE);
                } else {
                    rv_hint.setVisibility(View.GONE);
                }
            }

            // Network failures leave the suggestion list exactly as it was.
            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /**
     * Blank keywords stop here with a toast. Callers pass a trimmed text or a server word, so a
     * whitespace-only input counts as blank.
     */
    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            CmToast.showShort(this, "请输入搜索内容");
            return;
        }
        // When the screen was opened from a section, its filter conditions are kept and only the
        // keyword changes; otherwise a default GoodsWords is built.
        GoodsWords words = (GoodsWords) getIntent().getSerializableExtra("words");
        if (words == null) {
            words = new GoodsWords();
        }
        // Overwrites any keyword from the caller and sets searchType to 0 on every search,
        // whatever value the incoming object had.
        words.keyWords = key;
        words.searchType = 0;
        GoodListActivity.start(this, key, words);
    }

    /**
     * Static, so it holds no reference to the Activity.
     */
    private static class WordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        WordAdapter(int layoutId) {
            super(layoutId, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_word, item);
        }
    }
}
