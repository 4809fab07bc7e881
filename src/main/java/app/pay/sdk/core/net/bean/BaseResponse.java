package app.pay.sdk.core.net.bean;

/**
 * Base of the Adapay query replies; ResponseCallback parses into a subclass of it.
 */
public class BaseResponse {
}
