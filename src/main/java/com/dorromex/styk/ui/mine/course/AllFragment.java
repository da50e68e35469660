/*
 * Activity that lists courses. loadViewLayout binds the views, sets the title, wires the list to a
 * MyCouresAdapter and attaches the presenter. processLogic then requests page 1 for the id extra.
 * Results arrive at refreshData, which replaces the rows, and a tap opens VideoDetailsActivity
 * with that row's id as video_id.
 */
package com.dorromex.styk.ui.mine.course;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.styk.R;
import com.dorromex.styk.base.BaseActivity;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;

import java.util.List;

/**
 * The user's courses of one type (the "id" extra), titled by the "title" extra; a tap opens the
 * course.
 */
public class AllFragment extends BaseActivity implements AllContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mListView)
    ListView mListView;
    MyCouresAdapter adapter;
    AllContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_all);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        adapter = new MyCouresAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(AllFragment.this, VideoDetailsActivity.class);
                // getItem returns Object, so the cast recovers the row, whose id is sent under
                // video_id.
                intent.putExtra("video_id", ((TreatCoursesBean) adapter.getItem(position)).getId());
                startActivity(intent);
            }
        });
        // Must happen here, because BaseActivity calls processLogic right after loadViewLayout and
        // processLogic uses the presenter.
        presenter = new AllPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
        // Only the first page is requested.
        presenter.getFoundPage(getIntent().getStringExtra("id"), 1);
    }

    @Override
    public void refreshData(List<TreatCoursesBean> beans) {
        // Replaces rather than appends, so a repeat call does not duplicate rows.
        adapter.addAllData(beans);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }
}
