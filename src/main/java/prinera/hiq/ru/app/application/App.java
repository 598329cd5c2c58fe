package prinera.hiq.ru.app.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

import fi.poppankki.avain.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketException;
import java.util.Locale;

import util.context.AppContextHolder;
import util.di.AccountModule;
import util.di.AppComponent;
import util.di.AppInjector;
import util.di.AppModule;
import util.di.NetworkModule;
import util.di.RepositoryModule;
import util.di.ServiceModule;
import util.errors.LocaleManager;
import util.errors.SecureTokenGenerator;

public class App extends Application {


  public static Context appContext; //контекст Android
  public static final String userAgent = System.getProperty("http.agent").replaceAll("(?i)zeus",""); //юзерагент, где удаляем часть "zeus" в регистронезависимом выражении
  public static String themeLight = "light"; //Цвет темы дневной
  public static String themeDark = "dark"; //Цвет темы ночной
  public static String themeDefault = "default"; //Цвет темы по умолчанию
  public static SecureTokenGenerator handler = null;
  public static AppInjector diComponent;
  public static Intent startIntent = null;
  public static Intent launchIntent = null;
  public static int windowFlag = 1;
  public static String title = null;
  public static String deepLink = null;
  /**
   * идентификаторы ресурсов сертификатов
   */
  public static final int[] certificateResIds = new int[]{
      R.raw.new_wildcard_saminet_fi,
      R.raw.a_api_saastopankki_saminet_fi,
      R.raw.s_api_saastopankki_saminet_fi,
      R.raw.i_api_saastopankki_saminet_fi,
      R.raw.wildcard_saminet_fi
  };



  public static String getTitle() {
    return title;
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static String getDeepLink() {
    return deepLink;
  }

  public static SecureTokenGenerator getHandler() {
    return handler;
  }

  public static AppInjector getDiComponent() {
    return diComponent;
  }

  public static int getWindowFlag() {
    return windowFlag;
  }

  public static Intent getStartIntent() {
    return startIntent;
  }

  public static Boolean hasLaunchData() {
    if (launchIntent != null){
      return launchIntent.getData() != null;
    }
    return false;
  }

  @TargetApi(21)
  public static void applyStatusBarStyle(Activity activity, Boolean isDetail) {
    // применяем наши стили к строке состояния
    Window window = activity.getWindow();
    if (isDetail) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // тогда убираем прозрачный статус бар
    }
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(activity.getResources().getColor(R.color.custom_status_bar));
  }

  @Override
  public void attachBaseContext(Context base) {
    String appLang = "";

    if (Locale.getDefault().getLanguage() != "") {
      appLang = "";
    } else {
      appLang = "";
    }

    super.attachBaseContext(LocaleManager.wrapWithLocale(base, appLang));
  }

  @Override
  public void onConfigurationChanged(Configuration config) {
    super.onConfigurationChanged(config);
  }

  public static void setDeepLink(String deepLink) {
    App.deepLink = deepLink;
  }

  public static void setHandler(SecureTokenGenerator handler) {
    App.handler = handler;
  }

  public static void setWindowFlag(int windowFlag) {
    App.windowFlag = windowFlag;
  }

  public static void setStartIntent(Intent startIntent) {
    App.startIntent = startIntent;
  }

  public static void setLaunchIntent(Intent launchIntent) {
    App.launchIntent = launchIntent;
  }

  public static void setTitle(String title) {
    App.title = title;
  }


  @Override
  public void onCreate() {
    super.onCreate();

    /** Rx error handling **/
    RxJavaPlugins.setErrorHandler(throwable -> handleRxError(throwable));

    /** Контекст приложения **/
    appContext = getApplicationContext(); // возвращает контекст 

    /** сохранение контекста приложения **/
    AppContextHolder.init(getApplicationContext());



    /** DI container **/
    diComponent = AppComponent.builder()
        .appModule(new AppModule(this))
        .serviceModule(new ServiceModule())
        .networkModule(new NetworkModule())
        .repositoryModule(new RepositoryModule())
        .accountModule(new AccountModule())
        .build();

    /** Установка дефолтного шрифта **/
    ViewPump.init(ViewPump.builder()
        .addInterceptor(new CalligraphyInterceptor(
            new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/FuturaStd-Book.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()))
        .build());

    /** Директория для tmp файлов **/
    System.setProperty("java.io.tmpdir", this.getDir("files", 0).getPath());
  }
  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
  }

  public static void handleRxError(final Throwable e) throws Exception {

    Throwable throwable = e;

    if (throwable instanceof UndeliverableException) {
      throwable = throwable.getCause();
    }

    if (throwable instanceof IOException || throwable instanceof SocketException) {
      // network errors are ignored
      return;
    }
    if (throwable instanceof InterruptedException) {
      // interruptions are ignored
      return;
    }
    if ((throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException)) {
      // passed to the thread's uncaught exception handler
      Thread.currentThread().getUncaughtExceptionHandler()
          .uncaughtException(Thread.currentThread(), throwable);
      return;
    }
    if (throwable instanceof IllegalStateException) {
      // passed to the thread's uncaught exception handler
      Thread.currentThread().getUncaughtExceptionHandler()
          .uncaughtException(Thread.currentThread(), throwable);
      return;
    }
  }
}
