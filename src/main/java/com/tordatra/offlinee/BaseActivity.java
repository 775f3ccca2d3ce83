/*
 * Gives player screens a tab pager: the inner adapter makes pageCount pages, tab n labelled n,
 * each a PageFragment that shows the title and its page number. The adapter reads pageCount and
 * title each time it is asked, so a subclass must set both before the pager asks for pages.
 */
package com.tordatra.offlinee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Base of the player screens. Each screen sets its page count and title in onCreate, then builds a
 * SectionsPagerAdapter for its tabs.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Read by getCount on every call; until a subclass sets it, it is 0 and the pager has no
     * pages.
     */
    protected int pageCount;
    /** Public, so that common.core.app.ActivityHelper can show it. */
    public String title;
    protected SectionsPagerAdapter pagerAdapter;

    /** pageCount pages, labelled 1..pageCount, each showing the title and its page number. */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            // Only the page on screen is resumed; the other pages go no further than started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            // For example, title "Shivoham" at position 0 gives "Shivoham 1"; a null title gives
            // "null 1".
            args.putString("text", title + " " + (position + 1));
            Fragment page = new PageFragment();
            page.setArguments(args);
            return page;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(position + 1);
        }
    }

    /**
     * Static, with the default constructor, so the fragment manager can recreate it; the text
     * comes back from the arguments.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            // requireArguments throws when no arguments were set, so the page only works when
            // getItem builds it.
            text.setText(requireArguments().getString("text"));
            return text;
        }
    }
}
