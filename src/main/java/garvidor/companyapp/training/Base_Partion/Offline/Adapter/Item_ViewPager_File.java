/*
 * Feeds a ViewPager from fragments and titles added in order. It also keeps a map, indexed by
 * position, of the fragment objects the framework actually attached. instantiateItem records each
 * instance and destroyItem drops it. getLiveFragment can therefore return the instance on screen,
 * which after a restore may differ from the one first added, and falls back to the added list
 * otherwise.
 */
package garvidor.companyapp.training.Base_Partion.Offline.Adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class Item_ViewPager_File extends FragmentPagerAdapter {
    /**
     * Titles line up with fragments by index only when every page is added through
     * addFragmentWithTitle, because addFragments adds no title.
     */
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();
    private final SparseArray<Fragment> attachedFragments = new SparseArray<>();

    @Nullable
    public Fragment getLiveFragment(int position) {
        Fragment attached = attachedFragments.get(position);
        if (attached != null) {
            return attached;
        }

        // Если не нашли в "живых",
        // ищем в исходном списке, который мы сами передали (fragments).
        if (position >= 0 && position < fragments.size()) {
            return (Fragment) fragments.get(position);
        }

        return null;
    }

    /**
     * Returns null when the position has no fragment or the fragment is not of the requested
     * class, since isInstance(null) is false.
     */
    @Nullable
    public <T extends Fragment> T getLiveFragment(int position, Class<T> clazz) {
        Fragment fragment = getLiveFragment(position);
        if (clazz.isInstance(fragment)) {
            return clazz.cast(fragment);
        }
        return null;
    }

    public Item_ViewPager_File(FragmentManager fm) {
        super(fm);
    }

    public void addFragmentWithTitle(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void addFragments(Fragment fragment) {
        fragments.add(fragment);

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the entry means getAttachedFragment returns null for this position until the
        // page is instantiated again.
        attachedFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    // Возвращает Fragment если он был "внедрён" системой, иначе null
    @Nullable
    public Fragment getAttachedFragment(int position) {
        return attachedFragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass reuses a fragment the FragmentManager already holds for this position and
        // calls getItem only otherwise, so obj may not be the list entry.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            attachedFragments.put(position, (Fragment) obj);
        }
        return obj;
    }

}
