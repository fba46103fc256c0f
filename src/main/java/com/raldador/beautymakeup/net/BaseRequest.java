package com.raldador.beautymakeup.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * A request to the backend. Each subclass X names its URL and type; its fields are added by the
 * class X$$RequestBodyInject beside it, looked up by name when the fields are first needed (the
 * subclasses set their properties after this constructor). A request without one sends no fields.
 */
public abstract class BaseRequest {
    public static final int REQUEST_TYPE_GET = 0;
    public static final int REQUEST_TYPE_POST = 1;
    public static final int REQUEST_TYPE_DELETE = 2;

    private final Map<String, String> fields = new LinkedHashMap<>();
    private boolean injected;
    private OnRequestListener listener;
    private Call call;

    public abstract int getRequestType();

    public abstract String getUrl();

    public void addField(String name, Object value) {
        fields.put(name, String.valueOf(value));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<String, String> getFields() {
        if (!injected) {
            injected = true;
            try {
                RequestBodyInject inject = (RequestBodyInject) Class
                        .forName(getClass().getName() + "$$RequestBodyInject").newInstance();
                inject.inject(this);
            } catch (ClassNotFoundException e) {
                // no fields to send
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields;
    }

    /**
     * The url with the fields as a query string, for GET and DELETE.
     */
    public String getGetTypeUrl() {
        StringBuilder url = new StringBuilder(getUrl());
        char separator = '?';
        for (Map.Entry<String, String> field : getFields().entrySet()) {
            try {
                url.append(separator).append(URLEncoder.encode(field.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            separator = '&';
        }
        return url.toString();
    }

    /**
     * The fields as a form body, for POST.
     */
    public RequestBody getRequestBody() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : getFields().entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        return body.build();
    }

    public OnRequestListener getListener() {
        return listener;
    }

    public void setListener(OnRequestListener listener) {
        this.listener = listener;
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }
}
