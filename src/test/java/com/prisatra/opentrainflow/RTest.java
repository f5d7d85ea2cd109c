/*
 * Robolectric tests that check the generated resource class against the packaged resources. Each
 * test reads resources through the shared `Application` and `Resources` fields: manifest
 * attributes, theme attributes, configuration values and the raw bytes of bundled assets.
 */
package com.prisatra.opentrainflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyFieldNamesItsResource() throws Exception {
    // Each nested class stands for one resource type, so its simple name must match the type name
    // that `Resources` reports for every id it holds.
    for (var type : R.class.getDeclaredClasses()) {
      for (var field : type.getDeclaredFields()) {
        // Passing null works only because the fields are static; an instance field would throw
        // here.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Dots in a resource name appear as underscores in the field name, so the entry name is
        // converted before the two are compared.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void appCarriesManifestLabelIconAndTheme() {
    var info = app.getApplicationInfo();
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void themesResolveSplashAndPrimaryColours() {
    // The attribute array fixes the indices read below: 0 is the primary colour, 1 the splash
    // background and 2 the animated icon.
    var theme = res.newTheme().obtainStyledAttributes(R.style.Theme_App_SplashScreen, new int[] {
      android.R.attr.colorPrimary, android.R.attr.windowSplashScreenBackground,
      android.R.attr.windowSplashScreenAnimatedIcon});
    // A default of 0 means an attribute the theme lacks reads as 0, which fails the comparison.
    assertEquals(res.getColor(R.color.colorPrimary, null), theme.getColor(0, 0));
    assertEquals(res.getColor(R.color.splashscreen_background, null), theme.getColor(1, 0));
    assertEquals(R.drawable.splashscreen_logo, theme.getResourceId(2, 0));
  }

  @Test
  public void devServerAddressAndPortReadBack() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void iconFontAndBackIconAreReal() throws Exception {
    // Only the first four bytes are read, and a shorter file also fails the comparison.
    assertArrayEquals(new byte[] {0, 1, 0, 0}, res.openRawResource(
        R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons).readNBytes(4));
    // `decodeResource` returns null for data it cannot decode, so the `getWidth` call turns that
    // case into an exception.
    assertTrue(BitmapFactory.decodeResource(res,
        R.drawable.node_modules_reactnavigation_elements_src_assets_backicon).getWidth() > 0);
  }
}
