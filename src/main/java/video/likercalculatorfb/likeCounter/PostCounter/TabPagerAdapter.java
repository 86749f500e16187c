/*
 * Pager adapter backed by two parallel lists that the owning activity fills directly.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

final class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * The fragments and titles lists must grow together: getCount uses fragments, so a missing
     * title makes getPageTitle throw.
     */
    final List<Fragment> fragments = new ArrayList<>();
    final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The inherited default returns POSITION_UNCHANGED, so existing pages keep their place on
        // notifyDataSetChanged.
        return super.getItemPosition(object);
    }
}
