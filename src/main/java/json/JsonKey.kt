package json

/** The beans' JSON field name: Gson's SerializedName under the name the beans import. */
typealias JsonKey = com.google.gson.annotations.SerializedName
