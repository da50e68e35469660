/*
 * Lets the user search for schools by city. The search button sends the typed name to the
 * presenter, which reports an area id through getCityIdSucceed, and that id requests page 1 of
 * schools. refreshData keeps the result and shows its names, and a tap opens SchoolInfoActivity
 * with that school's id. The schools list and the adapter's names share the same order, so one row
 * position indexes both.
 */
package com.dorromex.styk.ui.found;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.styk.R;
import com.dorromex.styk.base.BaseFragment;
import com.dorromex.styk.ui.found.schoolinfo.SchoolInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现: the schools of a city, by its name.
 */
public class FoundFragment extends BaseFragment implements FoundContract.View {
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.mListView)
    ListView mListView;
    FoundContract.Presenter presenter;
    /**
     * Replaced, not appended to, by each refreshData; the click handler reads whichever list is
     * current.
     */
    List<FoundBean> schools = new ArrayList<>();

    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_found, null);
        ButterKnife.bind(this, rootView);
        // The presenter is built in getLayout, which runs before processLogic, so it exists before
        // any click.
        presenter = new FoundPresenter(context);
        presenter.attachView(this);
        return rootView;
    }

    @Override
    protected void processLogic() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getActivity(), SchoolInfoActivity.class);
                intent.putExtra("school_id", schools.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Trimmed so that spaces around the city name are not sent.
        presenter.getCityId(etCity.getText().toString().trim());
    }

    @Override
    public void getCityIdSucceed(String areaId) {
        // Always page 1, so each new search starts the list over.
        presenter.getFoundPage(areaId, 1);
    }

    @Override
    public void refreshData(List<FoundBean> beans) {
        schools = beans;
        List<String> names = new ArrayList<>();
        for (FoundBean bean : beans) {
            names.add(bean.getName());
        }
        // A new ArrayAdapter for each result replaces the old rows rather than adding to them.
        mListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }
}
