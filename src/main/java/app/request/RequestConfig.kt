package app.request

/** A request's configuration; initData is null when it needs none. */
class RequestConfig(val initData: Any?)
