package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.support.v4.app.Fragment;

/**
 * 页面fragment的基类（导航栏各tab与问答、动态页面）
 */
public class BaseFragment extends Fragment {
}
