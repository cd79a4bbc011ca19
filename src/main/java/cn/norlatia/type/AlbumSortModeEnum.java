/*
 * Lists the album sort modes, each pairing a request code with a display description. The static
 * getDesc maps a code back to its description.
 */
package cn.norlatia.type;

/**
 * 专辑排序方式
 */
public enum AlbumSortModeEnum {
	
	HOT("hot","最热"),
	NEW("new","最新"),
	PRAISE("Praise","最高评价");
	

	private String code;
	
	/** 描述 */
	private String desc;
	
	AlbumSortModeEnum(String code,String desc) {
		this.code = code;
		this.desc = desc;
	}

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
	
	/**
	 * 根据code获取描述，未找到时返回空串
	 * @param code
	 */
	public static String getDesc(String code){
		for (AlbumSortModeEnum status : AlbumSortModeEnum.values()) {
			// The match is case-sensitive, so "praise" finds nothing because the constant's code
			// is "Praise". A null code also matches nothing, and the method then returns an empty
			// string.
			if(status.getCode().equals(code)){
				return status.getDesc();
			}
		}
		return "";
	}
	
}
