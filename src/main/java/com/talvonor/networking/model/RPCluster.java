/*
 * RPCluster holds a map cluster of inventories whose fields Gson fills from the JSON keys in the
 * annotations, and that Android passes between components as a Parcelable. The getState methods
 * look up cached records through InventoryDbHelper to pick a display state for the cluster.
 * getNeighborhoodClusterPrice builds a price label from priceRange or from low and high. The
 * parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talvonor.networking.db.InventoryDb;
import com.talvonor.networking.db.InventoryDbHelper;

import java.util.List;

public class RPCluster implements RPObject, Parcelable{
	public static final String EXTRA = "cluster";
	/**
	 * Parcel marker for a null latitude, longitude or inventoryCount; because the read compares
	 * against -1, a real latitude of -1.0 also comes back as null.
	 */
	private static final int NULL_INT = -1;
	
	/**
	 * Values returned by getState: the first overload can give DEFAULT, VIEWED, FRESH or
	 * FAVORITED, the second only DEFAULT, VIEWED or FAVORITED.
	 */
	public static final int STATE_DEFAULT = 0;
	public static final int STATE_SELECTED = 1;
	public static final int STATE_VIEWED = 2;
	public static final int STATE_FRESH = 3;
	public static final int STATE_FAVORITED = 4;
	
	@SerializedName("name")
	private String name;
	@SerializedName("low")
	private String low;
	@SerializedName("high")
	private String high;
	@SerializedName("shape_url")
	private String shapeUrl;
	@SerializedName("id")
	private String id;
	@SerializedName("latitude")
	private Double latitude;
	@SerializedName("longitude")
	private Double longitude;
	@SerializedName("inventory_ct")
	private Integer inventoryCount;
	@SerializedName("parent_id")
	private String parentId;
	@SerializedName("inventory")
	private List<RPInventory> lovelyInventories;
	@SerializedName("full_annotation")
	private Boolean fullAnnotation = true;
	@SerializedName("price_range")
	private String priceRange;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLow() {
		return low;
	}
	public void setLow(String low) {
		this.low = low;
	}
	public String getHigh() {
		return high;
	}
	public void setHigh(String high) {
		this.high = high;
	}
	
	public String getShapeUrl() {
		return shapeUrl;
	}
	
	public void setShapeUrl(String shapeUrl) {
		this.shapeUrl = shapeUrl;
	}
	
	@Override
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getParentId() {
		return parentId;
	}
	
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	
	public Double getLatitude() {
		return latitude;
	}
	
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	
	public Double getLongitude() {
		return longitude;
	}
	
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	
	public List<RPInventory> getLovelyInventories() {
		return lovelyInventories;
	}
	
	public void setLovelyInventories(List<RPInventory> lovelyInventories) {
		this.lovelyInventories = lovelyInventories;
	}
	
	public String getPriceRange() {
		return priceRange;
	}
	
	public void setPriceRange(String priceRange) {
		this.priceRange = priceRange;
	}
	
	public RPCluster(String id, String parentId, Double latitude, Double longitude, List<RPInventory> lovelyInventories, Integer inventoryCount) {
		super();
		this.id = id;
		this.parentId = parentId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.lovelyInventories = lovelyInventories;
		this.inventoryCount = inventoryCount;
	}

	public RPCluster(String id, String parentId, Double latitude,
			Double longitude, List<RPInventory> lovelyInventories,
			Integer inventoryCount, String name) {
		super();
		this.id = id;
		this.parentId = parentId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.lovelyInventories = lovelyInventories;
		this.inventoryCount = inventoryCount;
		this.name = name;
	}

	public Integer getInventoryCount() {
		// Fills a null count from the list size once and keeps it, so a list set later does not
		// change it; with 3 inventories and no count it returns and stores 3.
		if(null == inventoryCount && null != lovelyInventories){
			inventoryCount = lovelyInventories.size();
		}
		return inventoryCount;
	}

	public void setInventoryCount(Integer inventoryCount) {
		this.inventoryCount = inventoryCount;
	}
	
	public Boolean getFullAnnotation() {
		return fullAnnotation;
	}

	public void setFullAnnotation(Boolean fullAnnotation) {
		this.fullAnnotation = fullAnnotation;
	}

	/**
	 * Any favorited inventory returns FAVORITED at once; otherwise FRESH needs at least one fresh
	 * inventory and showFresh, and VIEWED needs every inventory viewed, so FRESH wins over VIEWED.
	 * Example: A viewed, B unviewed and fresh, showFresh false gives DEFAULT.
	 */
	public int getState(InventoryDbHelper idb, boolean showFresh){
		if(null != lovelyInventories && !lovelyInventories.isEmpty()){
			InventoryDb cached;
			boolean isViewed = true;
			boolean isFresh = false;
			for(RPInventory inv:lovelyInventories){
				cached = idb.select(inv);
				
				if(cached.isFavorited()){
					return STATE_FAVORITED;
				}
				else if(isViewed){
					isViewed = cached.isViewed();
				}
				
				// Stops asking isFresh after the first fresh inventory.
				if(!isFresh){
					isFresh = inv.isFresh(cached);
				}
			}
			if(isFresh && showFresh){
				return STATE_FRESH;
			}
			else if(isViewed){
				return STATE_VIEWED;
			}
		}
		return STATE_DEFAULT;
	}
	
	/**
	 * Judges the cluster by the single inventory i, and only when the cluster has inventories and
	 * i has a cached record; favorited beats viewed, and there is no fresh state.
	 */
	public int getState(InventoryDbHelper db,RPInventory i){
		InventoryDb dbo = db.select(i);
		if(null != lovelyInventories && !lovelyInventories.isEmpty() && null != dbo){
			if(dbo.isFavorited()){
				return STATE_FAVORITED;
			}
			
			if(dbo.isViewed()){
				return STATE_VIEWED;
			}
		}
		return STATE_DEFAULT;
	}
	

	@Override
	public boolean equals(Object obj) {
		if(this == obj){
			return true;
		}
		else if(!(obj instanceof RPCluster) ) {
			return false;
		}
		RPCluster cmp = (RPCluster)obj;
		// Two clusters are equal when their ids match, which keeps equals consistent with
		// hashCode.
		if(this.id.equals(cmp.id)){	
			return true;
		}
		else{
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return this.id.hashCode();
	}
	
	// Parcelable
	
	private RPCluster(Parcel in) {
		super();
		// Read order must match writeToParcel field for field; reordering either side shifts every
		// later value.
		this.id = in.readString();
		this.parentId = in.readString();
		this.latitude = in.readDouble();
		// Turns the -1 marker back into null.
		this.latitude = (this.latitude == NULL_INT)?null:this.latitude;
		this.longitude = in.readDouble();
		this.longitude = (this.longitude == NULL_INT)?null:this.longitude;
		this.lovelyInventories = (List<RPInventory>)in.readArrayList(RPInventory.class.getClassLoader());
		this.inventoryCount = in.readInt();
		// A stored count of -1 also comes back as null.
		this.inventoryCount = (this.inventoryCount == NULL_INT)?null:this.inventoryCount;
		// Value written as integers
		this.fullAnnotation = (in.readInt()==1)?true:false;
		this.name = in.readString();
		this.low = in.readString();
		this.high = in.readString();
		this.shapeUrl = in.readString();
		this.priceRange = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.parentId);
		// Parcels cannot hold a null double, so null is written as -1.
		dest.writeDouble((this.latitude != null)?this.latitude:NULL_INT);
		dest.writeDouble((this.longitude != null)?this.longitude:NULL_INT);
		// The list is read back with RPInventory's class loader in the parcel constructor.
		dest.writeList(this.lovelyInventories);
		dest.writeInt((this.inventoryCount != null)?this.inventoryCount:NULL_INT);
		// Written as an integer: 1 for true or null, 0 for false
		dest.writeInt((this.fullAnnotation == null || this.fullAnnotation)?1:0);
		dest.writeString(this.name);
		dest.writeString(this.low);
		dest.writeString(this.high);
		dest.writeString(this.shapeUrl);
		dest.writeString(this.priceRange);
	}
	
	/**
	 * Android calls this to rebuild an RPCluster from a parcel through the private constructor.
	 */
	public static final Parcelable.Creator<RPCluster> CREATOR = new Parcelable.Creator<RPCluster>() {
		@Override
		public RPCluster createFromParcel(Parcel in) {
			return new RPCluster(in);
		}
		
		@Override
		public RPCluster[] newArray(int size) {
			return new RPCluster[size];
		}
	};
	
	/**
	 * A non-empty priceRange wins; otherwise low "10" and high "10" give "Up to $10", low "10" and
	 * high "20" give "$10 - $20", a single side gives "$10", and neither gives "".
	 */
	public String getNeighborhoodClusterPrice() {
		if (priceRange != null && priceRange.length() > 0)
			return priceRange;
		
		boolean hasLow = low != null && !low.isEmpty();
		boolean hasHigh = high != null && !high.isEmpty();
	
		StringBuilder price = new StringBuilder();
		if (hasLow && hasHigh) {
			if (low.equals(high))
				price.append("Up to ").append("$").append(high);
			else
				price.append("$").append(low).append(" - $").append(high);
		} else if (hasLow) {
			price.append("$").append(low);
		} else if (hasHigh) {
			price.append("$").append(high);
		}
	
		return price.toString();
	}

}
