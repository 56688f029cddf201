/*
 * Maps layout resource ids and root-view tags to the data-binding classes for six layouts of this
 * module, for the data binding library to call. A layout id is first turned into a small local id
 * through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected
 * layout/name_0 string before a binding is built. getLayoutId goes the other way, from tag to
 * layout id, and collectDependencies names one further mapper from the library's base adapters.
 */
package com.dorvenia.planefinder;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.map.FragmentArBinding;
import databinding.FragmentMapHomeBinding;
import app.databinding.map.FragmentMapPlaybackBinding;
import app.databinding.map.FullscreenPlaybackBinding;
import app.databinding.map.MapControlsBaseBinding;
import app.databinding.map.MapSheetsBinding;
import app.databinding.map.MarkerPreviewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorvenia.planefinder.ui.shared.map.CompassButton;
import com.dorvenia.planefinder.ui.shared.map.PFMapView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTAR = 1;

  private static final int LAYOUT_FRAGMENTMAPHOME = 2;

  private static final int LAYOUT_FRAGMENTMAPPLAYBACK = 3;

  private static final int LAYOUT_FRAGMENTSINGLEFLIGHTPLAYBACK = 4;

  private static final int LAYOUT_INCLUDEFRAGMENTMAPHOMESHEET = 5;

  private static final int LAYOUT_INCLUDEFRAGMENTMAPPLAYBACKSHEET = 6;

  /**
   * The initial capacity of 6 matches the six layouts put in the static block below; a lookup of
   * any other layout id yields 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ar, LAYOUT_FRAGMENTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_home, LAYOUT_FRAGMENTMAPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_playback, LAYOUT_FRAGMENTMAPPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_flight_playback, LAYOUT_FRAGMENTSINGLEFLIGHTPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_fragment_map_home_sheet, LAYOUT_INCLUDEFRAGMENTMAPHOMESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_fragment_map_playback_sheet, LAYOUT_INCLUDEFRAGMENTMAPPLAYBACKSHEET);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_map_home maps to 2 and selects the LAYOUT_FRAGMENTMAPHOME
    // branch, while a layout from another module maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every layout here needs a tag on its root view; a null tag is an error, and a tag that
      // names a different layout raises IllegalArgumentException in its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAR: {
          if("layout/fragment_ar_0".equals(tag)) {
            return new FragmentArBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPHOME: {
          if("layout/fragment_map_home_0".equals(tag)) {
            // mapBindings walks the view tree and fills a 23-slot array, one slot per bound or
            // id-bearing view; slot 0 is the root ConstraintLayout and slot 3 the included map
            // controls binding, and the constructor receives each slot cast to its view type.
            Object[] bindings = FragmentMapHomeBinding.mapBindings(component, view, 23,
                FragmentMapHomeBinding.sIncludes, FragmentMapHomeBinding.sViewsWithIds);
            FragmentMapHomeBinding binding = new FragmentMapHomeBinding(component, view,
                (FloatingActionButton) bindings[8], (FrameLayout) bindings[12], (RelativeLayout) bindings[11],
                (FloatingActionButton) bindings[17], (RelativeLayout) bindings[20], (RelativeLayout) bindings[10],
                (CompassButton) bindings[16], (RelativeLayout) bindings[15], (RelativeLayout) bindings[5],
                (ComposeView) bindings[9], (FloatingActionButton) bindings[2], (PFMapView) bindings[4],
                (ComposeView) bindings[22], (ConstraintLayout) bindings[0], (FloatingActionButton) bindings[1],
                (ComposeView) bindings[19], (FrameLayout) bindings[13], (ImageView) bindings[14],
                (FloatingActionButton) bindings[6], (ComposeView) bindings[18], (MaterialButton) bindings[21],
                (MaterialButton) bindings[7], (MapControlsBaseBinding) bindings[3]);
            // Setting the dirty mask to -1 marks every bit dirty, so the first pass evaluates
            // every binding expression.
            binding.mDirtyFlags = -1L;
            // Views found through their tags have those tags cleared here once the mapping is
            // done.
            binding.secondaryFab.setTag(null);
            binding.rootLayout.setTag(null);
            binding.primaryFab.setTag(null);
            // Links the included layout's binding back to this one
            ViewDataBinding mapControls = binding.mapControls;
            // The included binding may be null, so it is registered as a contained binding only
            // when mapBindings produced it.
            if (mapControls != null) {
              binding.setContainedBinding(mapControls);
            }
            // Storing the binding under the library's dataBinding id on the root view lets later
            // lookups on that view return this same instance.
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            // invalidateAll schedules the first full bind before the binding is handed back.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_map_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPPLAYBACK: {
          if("layout/fragment_map_playback_0".equals(tag)) {
            return new FragmentMapPlaybackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLEFLIGHTPLAYBACK: {
          if("layout/fragment_single_flight_playback_0".equals(tag)) {
            return new FullscreenPlaybackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_flight_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFRAGMENTMAPHOMESHEET: {
          if("layout/include_fragment_map_home_sheet_0".equals(tag)) {
            return new MapSheetsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_fragment_map_home_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFRAGMENTMAPPLAYBACKSHEET: {
          if("layout/include_fragment_map_playback_sheet_0".equals(tag)) {
            return new MarkerPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_fragment_map_playback_sheet is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known local
    // id either returns a binding or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array gives null; otherwise, for a known layout the first view's tag must be
    // non-null, and every path ends in null, so no binding is built from several root views.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A root tag names its layout; tags of other modules' layouts yield 0.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/fragment_ar_0": return R.layout.fragment_ar;
      case "layout/fragment_map_home_0": return R.layout.fragment_map_home;
      case "layout/fragment_map_playback_0": return R.layout.fragment_map_playback;
      case "layout/fragment_single_flight_playback_0": return R.layout.fragment_single_flight_playback;
      case "layout/include_fragment_map_home_sheet_0": return R.layout.include_fragment_map_home_sheet;
      case "layout/include_fragment_map_playback_sheet_0": return R.layout.include_fragment_map_playback_sheet;
    }
    // Any tag not listed, including one with a suffix other than _0, falls through to 0.
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The variable ids the bindings' setVariable and notifyPropertyChanged use.
    switch (localId) {
      case 0: return "_all";
      case 1: return "mapViewModel";
      case 2: return "playbackState";
      case 3: return "sfpViewModel";
    }
    // Ids outside 0 to 3 have no name here and give null.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 holds the single dependency, the base adapters mapper from the data binding
    // library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
