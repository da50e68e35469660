// Stand-in for the ConvenientBanner library (not served by any registry): only the members this app calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of holder-made pages, centred page dots and a timer that wraps to the first page.
 * Look-only settings are accepted and ignored; so is setCanLoop (the app always turns looping on).
 */
public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

    private final ViewPager pager;
    private final LinearLayout dots;
    private int[] indicatorIds;
    private OnItemClickListener itemClickListener;
    private long turningTime;

    private final Runnable turnTask = this::turn;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager);
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER_HORIZONTAL);
        dots.setPadding(0, 20, 0, 20);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { showDots(position); }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        List<T> pages = new ArrayList<>(datas);
        pager.setAdapter(new PagerAdapter() {
            // Counts only the real pages, so the timer in turn jumps from the last page back to
            // the first, whereas the library with looping on keeps paging forward without that
            // jump back.
            @Override
            public int getCount() { return pages.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = holderCreator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, pages.get(position));
                page.setOnClickListener(v -> itemClickListener.onItemClick(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    /** {unselected, selected} dot drawables. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        indicatorIds = pageIndicatorId;
        dots.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(8, 0, 8, 0);
            dots.addView(dot);
        }
        showDots(pager.getCurrentItem());
        return this;
    }

    private void showDots(int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(indicatorIds[i == selected ? 1 : 0]);
        }
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) { return this; }

    private void turn() {
        int count = pager.getAdapter().getCount();
        if (count > 0) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
        postDelayed(turnTask, turningTime);
    }

    /** Moves on one page every autoTurningTime ms; a second call only changes the interval. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // While already turning, a second call neither restarts the countdown nor adds a task,
        // whereas the library's startTurning stops and reposts its timer.
        if (turningTime == 0) postDelayed(turnTask, autoTurningTime);
        turningTime = autoTurningTime;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) { return this; }

    @Override
    protected void onDetachedFromWindow() {
        turningTime = 0;
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }
}
