// Stand-in for Baidu Frontia (FrontiaApplication): the application base class; nothing to set up.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
