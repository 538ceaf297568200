/*
 * Data binding mapper that resolves layouts and binding ids through static lookup tables, and
 * names the base adapters mapper as its only dependency. With the layout tables empty, getLayoutId
 * returns 0 and both getDataBinder overloads return null. The only known binding id name is 0,
 * mapped to "_all".
 */
package com.hh.hhlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutTagCounts = new SparseIntArray(0);
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutBindingId) {
    // SparseIntArray.get returns 0 for a missing key, so an id absent from layoutTagCounts skips
    // the tag check.
    int localizedLayoutId = layoutTagCounts.get(layoutBindingId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      return null;
      
    }
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag with no entry maps to 0, the same result as a null tag.
    Integer tmpVal = LayoutIdMap.layoutNameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutBindingId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutTagCounts.get(layoutBindingId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      return null;
      
    }
    return null;
  }
  
  @Override
  public String convertBrIdToString(int localizeId) {
    // Ids other than 0 are absent from brIdToName and yield null.
    String localizedName = (String) BrIdMap.brIdToName.get(localizeId);
    return localizedName;
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  public abstract static class BrIdMap {
    public static final SparseArray brIdToName = new SparseArray(1);
    
    static {
      brIdToName.put(0, "_all");
    }
  }
  
  public abstract static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>(0);
  }
}
