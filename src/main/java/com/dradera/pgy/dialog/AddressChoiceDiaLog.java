/*
 * Shows a full-width dialog at the bottom of the screen where the user drills down through three
 * linked lists of province, city and area, each filled from CommonApi.buildAddessApi by parent id.
 * The Builder seeds the three selected ids (-1 meaning none) and the callback, then shows the
 * dialog. onCreateView inflates the layout once, initView wires up the views and adapters, and
 * initData requests the provinces plus any preset cities and areas. Picking a province or a city
 * resets and reloads the levels below it, and picking an area hands the names and ids to
 * ChoiceBack and closes the dialog. The fetch callbacks, the click handlers and the adapters all
 * share the same three lists.
 */
package com.dradera.pgy.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.tools.DensityUtil;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.AddessItem;
import com.dradera.pgy.dao.CommonApi;

import java.util.ArrayList;
import java.util.List;

public class AddressChoiceDiaLog extends DialogFragment {

    private TextView tvProvince, tvCity, tvArea;
    private ListView lvProvince, lvCity, lvArea;
    private View rootView;

    //选择的省、市、区id
    private int provinceId, cityId, areaId;

    private ItemAdapter provinceAdapter, cityAdapter, areaAdapter;

    /**
     * These list objects are handed to the adapters in initView, so they are only cleared and
     * refilled in place and never reassigned; replacing one would leave its adapter showing the
     * old list.
     */
    private List<IAddess> provinces = new ArrayList<>(), cities = new ArrayList<>(), areas = new ArrayList<>();

    public static class Builder {
        /**
         * The -1 defaults leave every level unselected. initData preloads cities only when the
         * province id is at least 0, and areas only when the city id is above -1.
         */
        private int cProvinces = -1, cCtiy = -1, cArea = -1;
        private List<IAddess> cties;

        public Builder(List<IAddess> cties) {
            this.cties = cties;
        }

        public Builder setChoiceData(int cProvinces, int cCtiy, int cArea) {
            this.cProvinces = cProvinces;
            this.cCtiy = cCtiy;
            this.cArea = cArea;
            return this;
        }

        /**
         * The fields are set directly on the new instance before show, so they are already in
         * place when onCreateView runs initData.
         */
        public void show(FragmentManager fragmentManager, ChoiceBack choiceBack) {

            AddressChoiceDiaLog addressChoiceDiaLog = new AddressChoiceDiaLog();
            addressChoiceDiaLog.provinceId = cProvinces;
            addressChoiceDiaLog.cityId = cCtiy;
            addressChoiceDiaLog.areaId = cArea;
            addressChoiceDiaLog.choiceBack = choiceBack;
            addressChoiceDiaLog.show(fragmentManager, "地址选择对话框");
        }
    }


    public interface IAddess {
        int getId();

        String getName();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The transparent background lets the layout's own shape show. Bottom gravity with
        // match-parent width makes the dialog sit along the bottom edge.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and cached; if onCreateView runs again, the existing view and its
        // loaded lists are returned without fetching again.
        if (null == rootView) {
            //去除dialog的标题
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            rootView = inflater.inflate(R.layout.dialog_address_choice, container);
            // initView must run before initData, because initData uses the adapters and list views
            // that initView creates.
            initView();
            setCancelable(true);
            initData();
        }

        return rootView;
    }

    private void initData() {
        provinces.clear();
        provinceAdapter.setId(provinceId);
        // Provinces are requested with parent id 1; type 0 tells the callback which list to fill.
        getAddess(0, 1);

        if (provinceId >= 0) {

            cities.clear();
            cityAdapter.setId(cityId);
            getAddess(1, provinceId);
            cityAdapter.notifyDataSetChanged();

            areas.clear();
            areaAdapter.setId(areaId);
            // Areas are requested only when a city was preset. For example, setChoiceData(5, -1,
            // -1) loads the provinces and the cities of province 5, but no areas.
            if (cityId > -1)
                getAddess(2, cityId);
            areaAdapter.notifyDataSetChanged();
        }

        provinceAdapter.notifyDataSetChanged();


        // scrollListBy needs API 19; it receives the offsets from getScrollPosition for the lists
        // as they stand at this point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lvProvince.scrollListBy(getScrollPosition(provinces, provinceId));
            lvCity.scrollListBy(getScrollPosition(cities, cityId));
        }

    }


    /**
     * type selects the level (0 for province, 1 for city, 2 for area) and pId is the parent id
     * sent to the API. A successful result replaces the whole list for that level.
     */
    private void getAddess(int type, int pId) {
        CommonApi.buildAddessApi(pId).submit(new RequestBack<ResponseData<List<AddessItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<AddessItem>> data) {

                // A reply is applied only when its code equals "000000"; any other code shows the
                // server's message as a toast and leaves the lists unchanged.
                if (data.getCode().equals("000000")) {
                    if (type == 0) {
                        provinces.clear();
                        provinces.addAll(data.getContent());
                        provinceAdapter.notifyDataSetChanged();
                        tvProvince.setText(getIdName(provinces, provinceId));
                    } else if (type == 1) {
                        // A city reply is kept only if its parent is still the selected province,
                        // so a slow reply for an earlier province cannot overwrite the current
                        // cities. Province replies have no such check.
                        if (pId == provinceId) {
                            cities.clear();
                            cities.addAll(data.getContent());
                            cityAdapter.notifyDataSetChanged();
                            tvCity.setText(getIdName(cities, cityId));
                        }
                    } else if (type == 2) {

                        if (pId == cityId) {
                            areas.clear();
                            areas.addAll(data.getContent());
                            areaAdapter.notifyDataSetChanged();
                            tvArea.setText(getIdName(areas, areaId));
                        }
                    }

                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }



            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "地址查询失败,请重新选择");

            }
        });

    }


    /**
     * Returns the index of the matching id minus 4 when that index is above 8, and 0 otherwise.
     * For example, an id at index 12 gives 8, an id at index 5 gives 0, and an id not in the list
     * also gives 0.
     */
    public int getScrollPosition(List<IAddess> list, int id) {
        int result = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                result = i;
                break;
            }

        }
        if (result > 8) {
            return (result - 4);
        } else {
            return 0;
        }
    }

    /**
     * Falls back to the "please choose" prompt when the id is -1 or not yet in the list, as
     * happens before that level's fetch returns.
     */
    public String getIdName(List<IAddess> list, int id) {
        for (IAddess addess : list) {
            if (addess.getId() == id) {
                return addess.getName();
            }
        }
        return "请选择";
    }

    private void initView() {

        tvProvince = rootView.findViewById(R.id.tv_province);
        tvCity = rootView.findViewById(R.id.tv_ctiy);
        tvArea = rootView.findViewById(R.id.tv_area);

        lvProvince = rootView.findViewById(R.id.lv_province);
        lvCity = rootView.findViewById(R.id.lv_ctiy);
        lvArea = rootView.findViewById(R.id.lv_area);

        provinceAdapter = new ItemAdapter(getContext(), provinces);
        cityAdapter = new ItemAdapter(getContext(), cities);
        areaAdapter = new ItemAdapter(getContext(), areas);

        lvProvince.setAdapter(provinceAdapter);
        lvCity.setAdapter(cityAdapter);
        lvArea.setAdapter(areaAdapter);

        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a province resets cityId and clears and refetches the cities. The area
                // list is emptied and its label blanked until a city is chosen.
                IAddess addess = provinces.get(position);
                provinceId = addess.getId();
                cityId = -1;
                tvProvince.setText(getIdName(provinces, provinceId));
                provinceAdapter.setId(provinceId);
                provinceAdapter.notifyDataSetChanged();

                tvCity.setText("请选择");
                cities.clear();
                cityAdapter.setId(-1);
                getAddess(1, provinceId);
                cityAdapter.notifyDataSetChanged();

                tvArea.setText("");
                areas.clear();
                areaAdapter.setId(-1);
                areaAdapter.notifyDataSetChanged();
            }
        });

        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IAddess addess = cities.get(position);
                // Choosing a city keeps the province, empties the areas and fetches the areas for
                // this city, and the area label returns to the prompt.
                cityId = addess.getId();

                tvCity.setText(getIdName(cities, cityId));
                cityAdapter.setId(cityId);
                cityAdapter.notifyDataSetChanged();

                tvArea.setText("请选择");
                areas.clear();
                areaAdapter.setId(-1);
                getAddess(2, cityId);
                areaAdapter.notifyDataSetChanged();
            }
        });

        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IAddess addess = areas.get(position);
                areaId = addess.getId();

                tvArea.setText(addess.getName());

                // The names reported are whatever the three labels show when the area is tapped.
                // Without a callback, the tap only updates the label and the dialog stays open.
                if (choiceBack != null) {
                    choiceBack.onChoice(tvProvince.getText().toString(), tvCity.getText().toString(), tvArea.getText().toString(), provinceId, cityId, areaId);
                    dismiss();
                }


            }
        });

    }

    private ChoiceBack choiceBack;

    public interface ChoiceBack {
        void onChoice(String province, String city, String area,int provinceId, int cityId, int areaId);
    }


    /**
     * Renders one level as plain text rows and highlights the row whose id equals the selected id.
     * It reads the shared list it was given, so changes appear after notifyDataSetChanged.
     */
    class ItemAdapter extends BaseAdapter {

        private List<IAddess> addesses;
        private Context context;
        /**
         * The default of -1 highlights nothing unless an item's own id is -1, until setId is
         * called with a real id.
         */
        private int id = -1;

        public ItemAdapter(Context context, List<IAddess> addesses) {
            this.context = context;
            this.id = -1;
            this.addesses = addesses;
        }

        public void setId(int id){
            this.id = id;
        }

        @Override
        public int getCount() {
            return addesses.size();
        }

        @Override
        public Object getItem(int position) {
            return addesses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView textView = (TextView) convertView;
            // A new TextView, 28dp tall, centered and sized 13sp, is created only when there is no
            // recycled view to reuse.
            if (convertView == null) {
                textView = new TextView(context);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 28));
                textView.setLayoutParams(lp);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(13);

            }


            IAddess iAddess = addesses.get(position);
            textView.setText(iAddess.getName());

            // 选中项标红
            if(iAddess.getId() == id  ){
                // Both branches set a color because recycled rows keep the color from their
                // previous position.
                textView.setTextColor(Color.parseColor("#cc0000"));
            }else{
                textView.setTextColor(Color.parseColor("#454545"));
            }

            return textView;

        }
    }

}
