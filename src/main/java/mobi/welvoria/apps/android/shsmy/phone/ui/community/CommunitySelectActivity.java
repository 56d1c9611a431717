/*
 * Activity for picking and joining a community, either from a letter-sectioned list with a side
 * index bar or by tapping regions of a layered picture map built from assets under "mapdata".
 * onCreate binds views, wires listeners, starts a CommunityQueryTask for province code "0" and
 * shows the current join state read from UserInfo. On the map, the root level shows one image per
 * district asset. A tap is hit-tested against each image's pixels and loads that district's
 * subdirectory, whose data.json list is cached in picMapCache. A tap on a street image then looks
 * up its PicMapItemInfo and offers a join dialog, and joining runs on a JoinCommunityThread that
 * reports to a JoinResultHandler on the main looper.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvalin.eshimin.utils.LayoutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.PicMapItemInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SectionListRightTool;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionCallback;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionItem;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.utils.AssetUtils;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

/**
 * 社区选择
 *
 */
public class CommunitySelectActivity extends BaseActivity implements
        GestureDetector.OnGestureListener {

    /**
     * Community name to map file name, parsed from mapdata/data.json. It stays null until
     * loadRootMap parses it, and is parsed at most once per activity.
     */
    private Map<String, String> mapIndex;
    private ImageView backImage;
    private TextView titleView;
    private Button searchButton;
    EditText searchEdit;
    private TextView joinStatusView;
    private TextView societyNameView;
    ListView listView;
    LinearLayout emptyLayout;
    TextView sectionHintView;
    TextView sectionTitleView;
    SectionListRightTool sectionIndexBar;
    List<SelectionItem> items = new ArrayList<SelectionItem>();
    private List<String> sectionNames = new ArrayList<String>();
    public SelectionListAdapter listAdapter;
    PopupWindow popupWindow;
    LinearLayout anchorLayout;
    /**
     * Sent as the second argument of the community query task; the first argument is null.
     */
    String provinceCode = "0";
    String defaultCode = "0";
    TextView listToggleView;
    /**
     * 加入的社区CODE，当前已加入的社区
     */
    private String joinedSocietyCode = "";
    private FrameLayout mapContainer;
    private TextView mapToggleView;
    /**
     * True while the district images of the root map are shown. loadMapLevel clears it, and
     * onSingleTapUp reads it to choose between drilling down and offering a join dialog.
     */
    private boolean atRootLevel = true;
    /**
     * Keyed by the tapped district's .png path, not by its directory, with the parsed list from
     * that directory's data.json as value. Entries are added once and never removed.
     */
    private Map<String, List<PicMapItemInfo>> picMapCache = new HashMap<String, List<PicMapItemInfo>>();
    /**
     * Set in bindViews: true when AppConfig.communityName is empty or equals "上海", ignoring case.
     * It decides whether the root map is drawn and whether reloadMap jumps straight to one
     * district.
     */
    private boolean isShanghai = true;
    /**
     * The .png path of the district level on screen, or "" at the root. findMapItem uses it as the
     * picMapCache key.
     */
    private String currentMapPath = "";
    /**
     * Read from the "showView" intent extra, defaulting to true. It selects the three-button or
     * two-button variant in showSocietyDialog.
     */
    private boolean showView = true;
    Handler handler;
    boolean isLoading = false;
    HideIndexRunnable dataLoader;
    private ScrollView scrollView;
    LinearLayout headerLayout;
    LinearLayout bottomLayout;
    AlertDialog dialog;
    int lastPosition;
    /**
     * handleBackPressed resets this to true on every call and returns it as the key result.
     */
    boolean canExit = true;
    GestureDetector gestureDetector;

	/**
	 * Field initialisers run when the activity is constructed, so this listener and the other
	 * listener fields exist before onCreate hands them to views.
	 */
	private SelectionCallback itemListener = new CommunityItemSelectListener(this);

    /**
     * Adds 0.5 before truncating, so it rounds to the nearest pixel: 10dp at density 1.5 gives
     * 15.5, which becomes 15, and 1000dp at density 2.0 gives 2000.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private AbsListView.OnScrollListener scrollListener = new CommunityListScrollListener(this);

    /**
     * The order matters: setContentView must come before bindViews' findViewById calls, and
     * bindViews must run before initListeners and refreshJoinStatus, which use the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is its own gesture listener, so the onDown to onSingleTapUp callbacks below
        // receive whatever events are fed to this detector.
        gestureDetector = new GestureDetector(this, this);
        setContentView(R.layout.activity_community_select);

        showView = getIntent().getBooleanExtra("showView", true);

        this.bindViews();
        this.initListeners();

        provinceCode = "0";

        CommunityQueryTask communityQueryTask = new CommunityQueryTask(this);

        communityQueryTask.execute(new String[]{null, provinceCode});

        this.refreshJoinStatus();

    }

    private void bindViews() {
        LayoutUtil.setTitleBarColor((RelativeLayout) this.findViewById(R.id.title_layout));
        titleView = (TextView) this.findViewById(R.id.title_edit);
        anchorLayout = (LinearLayout) this.findViewById(R.id.title_right_pop);
        searchEdit = (EditText) this.findViewById(R.id.search_input);
        searchButton = (Button) this.findViewById(R.id.search_button);
        listView = (ListView) this.findViewById(R.id.list_view);
        emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
        sectionHintView = (TextView) this.findViewById(R.id.current_index);
        sectionTitleView = (TextView) this.findViewById(R.id.section_title);
        sectionIndexBar = (SectionListRightTool) this.findViewById(R.id.index_tool);
        joinStatusView = (TextView) this.findViewById(R.id.join_status);
        societyNameView = (TextView) this.findViewById(R.id.society_name);
        emptyLayout.setVisibility(View.GONE);

        backImage = (ImageView) this.findViewById(R.id.back_image);

        headerLayout = (LinearLayout) this.findViewById(R.id.header);
        bottomLayout = (LinearLayout) this.findViewById(R.id.menu_layout);

        this.scrollView = (ScrollView) this.findViewById(R.id.scrollview);

        this.mapToggleView = (TextView) this.findViewById(R.id.toggle_maplist);
        this.listToggleView = (TextView) this.findViewById(R.id.toggle_view);
        // An empty community name counts as Shanghai, so the full district map is used.
        this.isShanghai = AppConfig.communityName.equalsIgnoreCase("") || AppConfig.communityName.equalsIgnoreCase("上海");

        if (this.isShanghai) {
            this.listToggleView.setVisibility(View.GONE);
        } else {
            this.listToggleView.setVisibility(View.VISIBLE);
        }

        // This check sets visibility on both branches, so it decides the final state of the
        // toggle. INVISIBLE, unlike GONE, keeps the toggle's layout space.
        if (AppConfig.isIntranetMode()) {
            this.listToggleView.setVisibility(View.VISIBLE);
        } else {
            this.listToggleView.setVisibility(View.INVISIBLE);
        }

        this.mapContainer = (FrameLayout) this.findViewById(R.id.map_container);

        this.mapToggleView.setOnClickListener(new SimpleClickListener(this));
        this.listToggleView.setOnClickListener(new ViewToggleClickListener(this));

        // Touches on the map area go through MapTouchListener, which receives this activity.
        this.mapContainer.setOnTouchListener(new MapTouchListener(this));
    }

    /**
     * Rebuilds the section index and the adapter from the current items. A LinkedHashMap keeps
     * first-seen order and collapses duplicates, so items lettered A, A, B, D, D give sections [A,
     * B, D]. The letters are not sorted, so items must already be grouped by letter for the
     * sections to match the list.
     */
    final void refreshSectionList() {

        LinkedHashMap<String, List<SelectionItem>> maps = new LinkedHashMap<String, List<SelectionItem>>();

        for (int i = 0; i < items.size(); i++) {
            SelectionItem item = items.get(i);
            maps.put(item.getLetter(), null);
        }

        String[] mapDatas = new String[0];
        // toArray with a zero-length array allocates a new array of the right size.
        mapDatas = maps.keySet().toArray(mapDatas);

        this.sectionNames.clear();

        for (int i = 0; i < mapDatas.length; i++) {
            this.sectionNames.add(mapDatas[i]);
        }

        this.sectionIndexBar.setSectionName(sectionNames);
        this.sectionIndexBar.setOnTouchingLetterChangedListener(new LetterSelectListenerImpl(this));

        // A new adapter is built each time rather than updated in place, so its list position
        // resets.
        listAdapter = new SelectionListAdapter(CommunitySelectActivity.this, items, itemListener, listView);
        listView.setAdapter(listAdapter);

    }

    /**
     * Called from onCreate before any query results arrive. At that point items is normally empty,
     * so the index bar starts with no sections until refreshSectionList runs.
     */
    private void initListeners() {

        LinkedHashMap<String, List<SelectionItem>> maps = new LinkedHashMap<String, List<SelectionItem>>();

        for (int i = 0; i < items.size(); i++) {
            SelectionItem item = items.get(i);
            maps.put(item.getLetter(), null);
        }

        String[] mapDatas = new String[0];
        mapDatas = maps.keySet().toArray(mapDatas);

        this.sectionNames.clear();

        for (int i = 0; i < mapDatas.length; i++) {
            this.sectionNames.add(mapDatas[i]);
        }

        // Created on the thread running onCreate, the UI thread, so posted runnables run there.
        handler = new Handler();

        this.sectionIndexBar.setSectionName(sectionNames);
        this.sectionIndexBar.setOnTouchingLetterChangedListener(new LetterSelectListenerImpl(this));

        listView.setOnScrollListener(this.scrollListener);

        listAdapter = new SelectionListAdapter(CommunitySelectActivity.this, items, itemListener, listView);
        listView.setAdapter(listAdapter);

        dataLoader = new HideIndexRunnable(this);

        // joinClickListener and confirmClickListener are declared further down but are initialised
        // at construction, so they are not null here.
        anchorLayout.setOnClickListener(this.joinClickListener);
        searchButton.setOnClickListener(this.confirmClickListener);

        searchEdit.addTextChangedListener(new CommunitySelectSearchTextWatcher(this));

        this.backImage.setOnClickListener(new ActionClickListener(this));

    }

    private View.OnClickListener joinClickListener = new MapToggleClickListener(this);

    /**
     * Reads the stored user state through resume() and switches the title, status text and society
     * name. joinedSocietyCode set here is what showSocietyDialog compares against to refuse a
     * repeat join.
     */
    private void refreshJoinStatus() {

        UserInfo userInfo = new UserInfo();

        userInfo.resume();

        if (userInfo.isIsjoin()) {
            this.titleView.setText("社区列表");
            this.joinStatusView.setText("当前已加入社区: ");
            this.societyNameView.setText(userInfo.getSociety());
            this.joinedSocietyCode = userInfo.getSocietycode();
        } else {
            this.titleView.setText("加入社区");
            this.joinStatusView.setText("尚未加入社区");
            this.joinStatusView.setTextColor(this.getResources().getColor(R.color.warn_color));
            this.societyNameView.setVisibility(View.INVISIBLE);
            // Cleared to "". No society matches it, because showSocietyDialog returns early for
            // empty codes.
            this.joinedSocietyCode = "";
        }

    }

    /**
     * Returns the first cached item whose pic is a suffix of the tag, or null if the level was
     * never cached or nothing matches. For example, tag "mapdata/a/b.png" matches pic "b.png". The
     * tag must not be null; onSingleTapUp skips empty tags before calling.
     */
    private PicMapItemInfo findMapItem(String path, String tag) {

        List<PicMapItemInfo> datas = picMapCache.get(path);

        PicMapItemInfo retItem = null;

        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                PicMapItemInfo item = datas.get(i);
                if (tag.endsWith(item.getPic())) {
                    retItem = item;
                    break;
                }
            }
        }

        return retItem;

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * In Shanghai mode this resets to the root: it enlarges and clears the container, marks root
     * level, hides the map toggle, clears the path, and adds one ImageView per asset in mapdata
     * except data.json. Each view is tagged with its asset path, which a later tap passes to
     * loadMapLevel. In other modes it only ensures mapIndex is loaded and leaves the container
     * alone.
     */
    final void loadRootMap() {

        if (this.isShanghai) {

            this.expandMapContainer();

            this.mapContainer.removeAllViews();
            this.atRootLevel = true;
            this.mapToggleView.setVisibility(View.GONE);
            this.currentMapPath = "";

            try {
                String[] mapDatas = this.getAssets().list("mapdata");
                for (int i = 0; i < mapDatas.length; i++) {
                    String name = mapDatas[i];
                    String path = "mapdata/" + name;
                    if (name.equalsIgnoreCase("data.json")) {
                        // The index is parsed only on the first call, so repeated reloads reuse
                        // it.
                        if (mapIndex == null) {
                            String jsonString = AssetUtils.readAssetText(
                                    this, path);
                            Gson gson = new Gson();
                            mapIndex = gson.fromJson(jsonString,
                                    new StringMapTypeToken(this).getType());
                        }
                        continue;
                    }

                    try {
                        Drawable drawable = AssetUtils.loadAssetDrawable(
                                this, path);
                        ImageView imageView = (ImageView) View.inflate(this,
                                R.layout.custom_image_view, null);
                        imageView.setImageDrawable(drawable);
                        imageView.setTag(path);
                        this.mapContainer.addView(imageView);
                    } catch (Exception e) {
                        ;
                    }
                }
            } catch (Exception e) {
                ;
            }
        } else {
            if (mapIndex == null) {
                try {
                    String jsonString = AssetUtils.readAssetText(this,
                            "mapdata" + "/" + "data.json");
                    Gson gson = new Gson();
                    mapIndex = gson.fromJson(jsonString,
                            new StringMapTypeTokenAlt(this).getType());
                } catch (Exception e) {
                    ;
                }
            }
        }
    }

    /**
     * Turns a district image path into its directory, e.g. "mapdata/x.png" becomes "mapdata/x",
     * and replaces the map with that directory's images. The path must contain ".png": the
     * substring runs before the try, so without it an exception reaches the caller. An empty or
     * null listing leaves the current map on screen and shows a toast.
     */
    private void loadMapLevel(String path) {

        String dirName = path.substring(0, path.lastIndexOf(".png"));

        try {
            String[] mapDatas = this.getAssets().list(dirName);
            if (mapDatas != null && mapDatas.length > 0) {
                this.mapContainer.removeAllViews();
                // Shrinks the container to the scroll view's current size, undoing the 1000dp root
                // size. Both sizes are 0 if this runs before layout.
                this.fitMapToScroll();
                this.atRootLevel = false;
                if (this.isShanghai) {
                    this.mapToggleView.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < mapDatas.length; i++) {
                    String name = mapDatas[i];
                    String filePath = dirName + "/" + name;
                    if (name.equalsIgnoreCase("data.json")) {
                        // Cached under the .png path, the same value held in currentMapPath, so
                        // findMapItem finds it. A revisited district is not parsed again.
                        if (!this.picMapCache.containsKey(path)) {
                            String jsonString = AssetUtils.readAssetText(this,
                                    filePath);
                            Gson gson = new Gson();
                            List<PicMapItemInfo> mapItems = gson
                                    .fromJson(
                                            jsonString,
                                            new PicMapItemListTypeToken(this)
                                                    .getType());
                            this.picMapCache.put(path, mapItems);
                        }
                        continue;
                    }

                    try {
                        Drawable drawable = AssetUtils.loadAssetDrawable(this, filePath);
                        ImageView imageView = (ImageView) View.inflate(this, R.layout.custom_image_view, null);
                        imageView.setImageDrawable(drawable);
                        // The summary image goes to index 0, so the FrameLayout draws it beneath
                        // the street images. Its empty tag makes onSingleTapUp skip it.
                        if (name.equalsIgnoreCase("_summary.png")) {
                            imageView.setTag("");
                            this.mapContainer.addView(imageView, 0);
                        } else {
                            imageView.setTag(filePath);
                            // 179 of 255 is about 70% opacity, so the summary beneath shows
                            // through the street images.
                            imageView.setImageAlpha(179);
                            this.mapContainer.addView(imageView);
                        }
                    } catch (Exception e) {
                        ;
                    }
                }
            } else {
                SingleToastUtil.makeToast(this, "该区街道数据尚未准备好，敬请期待", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ;
        }
    }

    /**
     * In non-Shanghai mode, goes straight to the configured city's level. For example, a mapIndex
     * value "p.png" yields currentMapPath "mapdata/p.png", and loadMapLevel lists "mapdata/p". If
     * the name has no entry, the container keeps whatever it showed before.
     */
    final void reloadMap() {
        this.loadRootMap();
        if (!this.isShanghai) {
            if (this.mapIndex != null) {
                String currentName = AppConfig.communityName;
                String mapFile = mapIndex.get(currentName);
                if (mapFile != null && mapFile.length() > 0) {
                    this.currentMapPath = "mapdata" + "/" + mapFile;
                    this.loadMapLevel(this.currentMapPath);
                }
            }
        }
    }

    /**
     * Keys other than back return false without calling super, so they are reported as unhandled.
     */
    @Override
    public boolean onKeyDown(int iKeyCode, KeyEvent event) {
        if (iKeyCode == KeyEvent.KEYCODE_BACK) {
            return this.handleBackPressed();
        }

        return false;
    }

    /**
     * If no community is joined, shows a prompt and returns true, which consumes the back key so
     * the activity stays. If one is joined, it finishes the activity and returns false.
     */
    final boolean handleBackPressed() {

        this.canExit = true;

        UserInfo userInfo = new UserInfo();
        userInfo.resume();

        if (!userInfo.isIsjoin()) {
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("您尚未加入任何社区，请加入社区！")
                    .setPositiveButton("确定", new BackDialogOkListener(this)).create()
                    .show();
        } else {
            this.canExit = false;
            finish();
        }

        return canExit;
    }

    /**
     * Returning true from onDown keeps the gesture going, so the later callbacks, including
     * onSingleTapUp, can fire.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * Hit-tests the tap against the map images in child order and acts on the first whose pixel
     * under the tap is not 0. Coordinates are scaled from view size to bitmap size: a 500px-wide
     * bitmap in a 1000px-wide view with x = 300 samples pixelX 150. At the root, the hit image's
     * tag is loaded as the next level. Deeper down, an empty-tag summary is passed over and a
     * street image opens the join dialog.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        boolean handled = false;

        int width = 0;
        int height = 0;
        float x, y;
        x = e.getX();
        y = e.getY();
        int count = mapContainer.getChildCount();

        for (int i = 0; i < count; i++) {

            ImageView imageView = (ImageView) mapContainer.getChildAt(i);

            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView
                    .getDrawable();
            Bitmap bitmap = bitmapDrawable.getBitmap();

            try {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                int pixelX = (int) (width * x / imageView.getWidth());
                int pixelY = (int) (height * y / imageView.getHeight());

                // transparent pixels are outside the tapped region
                final int color = bitmap.getPixel(pixelX, pixelY);
                // A fully transparent pixel reads as 0, so the tap is tried against the next
                // image.
                if (color == 0) {
                    continue;
                }

                if (atRootLevel) {
                    currentMapPath = (String) imageView.getTag();
                    loadMapLevel(currentMapPath);
                    handled = true;
                    break;
                } else {
                    String imageTag = (String) imageView.getTag();
                    if (imageTag.length() == 0)
                        continue;

                    PicMapItemInfo item = findMapItem(currentMapPath,
                            imageTag);
                    if (item != null) {
                        showSocietyDialog(item.getCounty(), item.getName(),
                                item.getCode());
                    }

                    // The tap counts as handled even when no cached item matches, so later images
                    // are not tried.
                    handled = true;
                    break;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } // end for

        return handled;

    }

    /**
     * Does nothing for a null or empty code, and shows a toast instead of a dialog when the code
     * equals the joined one, ignoring case. When showView is true the dialog offers "查看", "加入" and
     * "取消"; otherwise it offers "加入" and "取消" only.
     */
    final void showSocietyDialog(final String districtName, final String societyName, final String societyCode) {
        if (societyCode == null || societyCode.length() == 0) {
            return;
        }

        if (societyCode.equalsIgnoreCase(this.joinedSocietyCode)) {
            SingleToastUtil.makeToast(this, "当前加入的就是该社区。", Toast.LENGTH_LONG).show();
            return;
        }

        if (this.showView) {
            dialog = new AlertDialog.Builder(CommunitySelectActivity.this).setTitle("社区选择").setMessage(societyName)
                    .setPositiveButton("查看", new JoinDirectClickListener(this, districtName, societyName, societyCode))
                    .setNeutralButton("加入", new ConfirmCommunityClickListener(this, districtName, societyName, societyCode))
                    .setNegativeButton("取消", new CancelJoinClickListener(this)).create();
            dialog.show();
        } else {
            dialog = new AlertDialog.Builder(CommunitySelectActivity.this).setTitle("社区选择").setMessage(societyName)
                    .setPositiveButton("加入", new ConfirmCommunityChoiceListener(this, districtName, societyName, societyCode))
                    .setNegativeButton("取消", new CancelJoinClickListener(this)).create();
            dialog.show();
        }

    }

    /**
     * Loads the session user; if there is none, nothing happens and no message is shown. The
     * request runs on a new thread, and its result goes to a handler built on the main looper, so
     * it is handled on the UI thread.
     */
    final void requestJoinSociety(String districtName, String societyName, String societyCode) {

        UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();

        if (userInfo != null) {
            JoinResultHandler handler = new JoinResultHandler(this, this.getMainLooper(), userInfo, districtName, societyCode, societyName);
            JoinCommunityThread thread = new JoinCommunityThread(this, societyCode, userInfo, handler);
            thread.start();
        }
    }

    /**
     * Shows a 150 by 80 dp popup below the title bar, centred horizontally. With a 1080px-wide
     * parent at density 3, the popup is 450px wide and xoff = (1080 - 450) / 2 = 315. Sizes are
     * truncated here rather than rounded as in dpToPx.
     */
    final void showPopupMenu() {

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.community_select_popup_menu, null);
        TextView joinScopeSh = (TextView) contentView
                .findViewById(R.id.join_scope_sh);
        TextView joinScopeCheng = (TextView) contentView
                .findViewById(R.id.join_scope_cheng);

        float scale = this.getResources().getDisplayMetrics().density;
        int width = (int) (150.0f * scale);
        int height = (int) (80.0f * scale);
        popupWindow = new PopupWindow(contentView, width, height);
        // A background drawable, here fully transparent, is set so that touches outside the popup
        // can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new CommunitySelectPopupDismissListener(this));
        RelativeLayout parent = (RelativeLayout) anchorLayout.getParent();

        int xoff = (int) ((parent.getWidth() - 150.0f * scale) / 2);
        popupWindow.showAsDropDown(parent, xoff, 0);
        joinScopeSh.setOnClickListener(new ScopeOffClickListener(this));
        joinScopeCheng.setOnClickListener(new ScopeOnClickListener(this));
    }

    private View.OnClickListener confirmClickListener = new CommunitySelectSearchClickListener(this);

    private void fitMapToScroll() {
        ViewGroup.LayoutParams params = this.mapContainer.getLayoutParams();
        params.width = this.scrollView.getWidth();
        params.height = this.scrollView.getHeight();
        this.mapContainer.setLayoutParams(params);
    }

    /**
     * Makes the container a square of 1000dp, e.g. 2000px at density 2.0. This replaces any
     * scroll-view-sized layout set by fitMapToScroll.
     */
    private void expandMapContainer() {
        ViewGroup.LayoutParams params = this.mapContainer.getLayoutParams();
        int size = this.dpToPx(this, 1000.0f);
        params.width = size;
        params.height = size;
        this.mapContainer.setLayoutParams(params);
    }
}
