package androidx.navigation.common;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static int action = 2130903040;
    public static int argType = 2130903100;
    public static int destination = 2130903355;
    public static int enterAnim = 2130903402;
    public static int exitAnim = 2130903410;
    public static int launchSingleTop = 2130903567;
    public static int mimeType = 2130903696;
    public static int nullable = 2130903746;
    public static int popEnterAnim = 2130903788;
    public static int popExitAnim = 2130903789;
    public static int popUpTo = 2130903790;
    public static int popUpToInclusive = 2130903791;
    public static int popUpToSaveState = 2130903792;
    public static int restoreState = 2130903821;
    public static int route = 2130903828;
    public static int startDestination = 2130903879;
    public static int uri = 2130904041;
  }

  public static final class styleable {
    private styleable() {
    }

    public static int NavAction_android_id;
    public static int NavAction_destination;
    public static int NavAction_enterAnim;
    public static int NavAction_exitAnim;
    public static int NavAction_launchSingleTop;
    public static int NavAction_popEnterAnim;
    public static int NavAction_popExitAnim;
    public static int NavAction_popUpTo;
    public static int NavAction_popUpToInclusive;
    public static int NavAction_popUpToSaveState;
    public static int NavAction_restoreState;
    public static int NavArgument_android_defaultValue;
    public static int NavArgument_android_name;
    public static int NavArgument_argType;
    public static int NavArgument_nullable;
    public static int NavDeepLink_action;
    public static int NavDeepLink_android_autoVerify;
    public static int NavDeepLink_mimeType;
    public static int NavDeepLink_uri;
    public static int NavGraphNavigator_startDestination;
    public static int Navigator_android_id;
    public static int Navigator_android_label;
    public static int Navigator_route;
    public static int[] NavAction;
    public static int[] NavArgument;
    public static int[] NavDeepLink;
    public static int[] NavGraphNavigator;
    public static int[] Navigator;

    static {
      styleable.NavAction_android_id = 0;
      styleable.NavAction_destination = 1;
      styleable.NavAction_enterAnim = 2;
      styleable.NavAction_exitAnim = 3;
      styleable.NavAction_launchSingleTop = 4;
      styleable.NavAction_popEnterAnim = 5;
      styleable.NavAction_popExitAnim = 6;
      styleable.NavAction_popUpTo = 7;
      styleable.NavAction_popUpToInclusive = 8;
      styleable.NavAction_popUpToSaveState = 9;
      styleable.NavAction_restoreState = 10;
      styleable.NavArgument_android_name = 0;
      styleable.NavArgument_android_defaultValue = 1;
      styleable.NavArgument_argType = 2;
      styleable.NavArgument_nullable = 3;
      styleable.NavDeepLink_android_autoVerify = 0;
      styleable.NavDeepLink_action = 1;
      styleable.NavDeepLink_mimeType = 2;
      styleable.NavDeepLink_uri = 3;
      styleable.NavGraphNavigator_startDestination = 0;
      styleable.Navigator_android_id = 1;
      styleable.Navigator_android_label = 0;
      styleable.Navigator_route = 2;
      int[] NavAction = {16842960, 2130903355, 2130903402, 2130903410, 2130903567, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903821};
      styleable.NavAction = NavAction;
      int[] NavArgument = {16842755, 16843245, 2130903100, 2130903746};
      styleable.NavArgument = NavArgument;
      int[] NavDeepLink = {16844014, 2130903040, 2130903696, 2130904041};
      styleable.NavDeepLink = NavDeepLink;
      int[] NavGraphNavigator = {2130903879};
      styleable.NavGraphNavigator = NavGraphNavigator;
      int[] Navigator = {16842753, 16842960, 2130903828};
      styleable.Navigator = Navigator;
    }
  }
}
