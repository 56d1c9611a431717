package mobi.welvoria.apps.android.shsmy.phone.ui;

/**
 * 校园应用：与AppActivity相同的网页容器（extras title、webURL、urlFlag）。
 */
public class SchoolActivity extends AppActivity {
}
