// Stand-in for the app maker's library (not served by any registry): a BaseFragment that runs
// onLazyLoad once per view, the first time the fragment is resumed while visible to the user
// (a ViewPager page that is shown, not only created next to it).
package com.foundao.library.base;

public abstract class BaseLazyFragment extends BaseFragment {
    private boolean mLazyLoaded;

    protected abstract void onLazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            tryLazyLoad();
        }
    }

    @SuppressWarnings("deprecation")
    private void tryLazyLoad() {
        if (!mLazyLoaded && getView() != null && getUserVisibleHint()) {
            mLazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        mLazyLoaded = false;
        super.onDestroyView();
    }
}
