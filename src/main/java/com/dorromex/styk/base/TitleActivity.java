package com.dorromex.styk.base;

import android.view.View;
import android.widget.TextView;

import com.dorromex.styk.R;

/**
 * A plain screen: the title bar alone, titled by the "title" extra or else by the manifest label.
 */
public abstract class TitleActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_title);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title != null ? title : getTitle());
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
    }
}
