/*
 * Runs a CAS single sign-on client over Apache HttpClient and reports every outcome as a
 * JSONObject with a "success" flag, plus "errorCode" and "errorMessage" when a step fails. Login
 * is two requests: a POST to the login page reads the lt and execution values from response
 * headers and keeps the cookies, then the credentials are posted with those values and the TGC is
 * taken from the resulting cookie store. getSTicket sends a TGC as a cookie to the login URL with
 * a service parameter and reads the ST from a "redirecturl" header. getUserInfo posts that ST with
 * app settings from CasLoginManager.mConfig, and casLogout sends the TGC to the logout URL. setUrl
 * stores the CAS URLs in static CasConst setters, so the URLs are shared by every instance, and
 * the fields filled by requestLoginPage must be set before postCredentials reads them.
 */
package com.sf.caslogin;

import com.sf.caslogin.constants.CasConst;
import com.sf.caslogin.constants.CasErrorFlag;
import com.sf.caslogin.network.HttpsUtil;
import com.sf.caslogin.utils.CasLogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.BrowserCompatSpec;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class CasLoginFilter {

  /**
   * Replaced by each request method before it builds its client; postCredentials does not create
   * its own and reuses the pair left by requestLoginPage.
   */
  private HttpParams httpParams;
  /**
   * Cookies captured from the login-page response, such as a session cookie, which postCredentials
   * copies into the credential-posting client so both requests belong to one server session.
   */
  private List<Cookie> cookies;
  /**
   * The lt value from the login-page headers; when it is null or empty, postCredentials returns a
   * failure without sending anything.
   */
  private String ltToken;
  /**
   * The exact URL, including the acctype query, that served the lt and execution values;
   * credentials are posted back to this same URL.
   */
  private String loginPageUrl;
  private String execution;

  private ClientConnectionManager connectionManager;

  /**
   * Read by createConnectionManager each time a request is built, so a later setUrl call changes
   * the connection manager for the next request.
   */
  private boolean newCasLogin;

  private long timeoutMillis = 10000;

  public CasLoginFilter(String hostUrl, String sysUrl, boolean newCasLogin) {
    setUrl(hostUrl, sysUrl, newCasLogin);
  }

  public CasLoginFilter(String hostUrl, String sysUrl) {
    this(hostUrl, sysUrl, false);
  }

  /**
   * Sets the CAS URLs first, then the flag, so both take effect for the next request.
   */
  public void setUrl(String hostUrl, String sysUrl, boolean newCasLogin) {
    setUrl(hostUrl, sysUrl);
    this.newCasLogin = newCasLogin;
  }

  public void setUrl(String hostUrl, String sysUrl) {
    // Each URL is hostUrl with a fixed suffix appended, e.g. host "H" gives "H/cas/login", "H/cas"
    // and "H/cas/logout"; a trailing slash on hostUrl would produce a double slash.
    CasConst.setCasLoginUrl(hostUrl + "/cas/login");
    CasConst.setCasServerUrlPrefix(hostUrl + "/cas");
    CasConst.setCasLogoutUrl(hostUrl + "/cas/logout");
    CasConst.setSysUrl(sysUrl);
  }

  /***
   * CAS 登录入口
   * @param loginId    登录 ID
   * @param password   登录密码
   * @param isPhoneLogin 是工号还是手机号码, true 手机号码登录, false 工号登录
   * @return 返回登录上下文
   */
  public JSONObject login(String loginId, String password, boolean isPhoneLogin) {
    JSONObject jsonObject = null;
    try {
      jsonObject = requestLoginPage(loginId, password, isPhoneLogin);
    } catch (JSONException e) {
      e.printStackTrace();
      try {
        jsonObject = new JSONObject();
        jsonObject.put("success", false);
        jsonObject.put("errorCode", CasErrorFlag.NETWORK_LT_ERROR);
        jsonObject.put("errorMessage", CasErrorFlag.NETWORK_LT_ERROR_MSG);
      } catch (JSONException e1) {
        e1.printStackTrace();
      }
    }
    return jsonObject;
  }

  /***
   * 获取当前登录的 ST 票据
   * @param TGC  登录 TGC
   * @return 返回 ST 等信息
   */
  public JSONObject getSTicket(String TGC) {
    JSONObject jsonObject = null;
    try {
      jsonObject = requestServiceTicket(CasConst.getSysUrl(), TGC);
    } catch (JSONException e) {
      e.printStackTrace();
      try {
        jsonObject = new JSONObject();
        jsonObject.put("success", false);
        jsonObject.put("errorCode", CasErrorFlag.NETWORK_ST_ERROR);
        jsonObject.put("errorMessage", CasErrorFlag.NETWORK_ST_ERROR_MSG);
      } catch (JSONException e1) {
        e1.printStackTrace();
      }
    }
    return jsonObject;
  }

  /***
   * 获取用户信息, 并且调用登录接口
   * @param ST       ST 票据
   * @param header   请求头
   * @param userInfo 请求用户信息
   * @return 返回 CAS 用户登录信息
   */
  public String getUserInfo(String ST, Map<String, String> header, Map<String, String> userInfo) throws JSONException {
    JSONObject result = new JSONObject();
    result.put("success", false);

    httpParams = new BasicHttpParams();
    connectionManager = createConnectionManager(httpParams);
    DefaultHttpClient httpClient = new DefaultHttpClient(connectionManager, httpParams);
    // Unlike the other requests, which use 10000 ms, this connection timeout comes from
    // CasLoginManager.mConfig.timeOut.
    httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, CasLoginManager.mConfig.timeOut);

    try {
      // The target is the configured loginUrl, not a CAS URL, so this call needs
      // CasLoginManager.mConfig to be set up.
      String loginUrl = CasLoginManager.mConfig.loginUrl;
      HttpPost httpPost = new HttpPost(loginUrl);
      httpPost.setHeaders(buildHeaders(header));
      httpPost.setEntity(buildRequestBody(ST, userInfo));
      HttpResponse response = httpClient.execute(httpPost);
      CasLogUtils.d("status=" + response.getStatusLine().getStatusCode());

      if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
        return readStream(response.getEntity().getContent());
      } else {
        result.put("errorCode", CasErrorFlag.HTTP_USER_INFO_ERROR);
        result.put("errorMessage", CasErrorFlag.HTTP_USER_INFO_MSG);
      }
    } catch (UnknownHostException e) {
      e.printStackTrace();
      result.put("errorCode", CasErrorFlag.NETWORK_USER_ERROR);
      result.put("errorMessage", CasErrorFlag.NETWORK_USER_ERROR_MSG);
    } catch (IOException e) {
      e.printStackTrace();
      result.put("errorCode", CasErrorFlag.LOGIN_USER_TIMEOUT);
      result.put("errorMessage", CasErrorFlag.LOGIN_TIMEOUT_USER_MSG);
    } catch (Exception e) {
      e.printStackTrace();
      result.put("errorCode", CasErrorFlag.SERVER_USER_ERROR);
      result.put("errorMessage", CasErrorFlag.SERVER_ERROR_USER_MSG);
    } finally {
      // The finally block also runs when the 200 branch returns early.
      httpClient.clearResponseInterceptors();
    }

    return result.toString();
  }

  /***
   * 请求登录页, 读取 lt / execution 后提交登录
   * @return 登录结果
   */
  private JSONObject requestLoginPage(String loginId, String password, boolean isPhoneLogin)
      throws JSONException {
    httpParams = new BasicHttpParams();
    connectionManager = createConnectionManager(httpParams);

    JSONObject obj = new JSONObject();
    obj.put("success", true);

    String loginPageUrl = CasConst.getCasLoginUrl();
    // Selects the account type, e.g. isPhoneLogin true yields
    // "...cas/login?isapp=true&acctype=phone", false yields "acctype=emp".
    loginPageUrl += "?isapp=true&acctype=" + (isPhoneLogin ? "phone" : "emp");
    DefaultHttpClient httpClient = new DefaultHttpClient(connectionManager, httpParams);
    httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
    // The login page is fetched with POST rather than GET.
    HttpPost httpPost = new HttpPost(loginPageUrl);
    try {
      HttpResponse response = httpClient.execute(httpPost);

      if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
        this.loginPageUrl = loginPageUrl;
        // Cleared before the header scan so a value left over from an earlier login attempt is not
        // reused when the new response lacks that header.
        ltToken = null;
        execution = null;

        // Header names are matched with case-sensitive equals; if a header repeats, the last
        // occurrence wins.
        for (int i = 0; i < response.getAllHeaders().length; i++) {
          if (response.getAllHeaders()[i].getName().equals("lt")) {
            ltToken = response.getAllHeaders()[i].getValue();
          }
          if (response.getAllHeaders()[i].getName().equals("execution")) {
            execution = response.getAllHeaders()[i].getValue();
          }
        }

        // Taken from this client's store after the response, so it holds the cookies the login
        // page set.
        cookies = httpClient.getCookieStore().getCookies();
        // The credential result replaces obj; exceptions raised while posting are handled inside
        // postCredentials.
        return submitCredentials(loginId, password);
      } else {
        obj.put("success", false);
        obj.put("errorCode", CasErrorFlag.HTTP_LT_ERROR);
        obj.put("errorMessage", CasErrorFlag.HTTP_LT_MSG);
      }
    } catch (UnknownHostException e) {
      e.printStackTrace();
      obj.put("success", false);
      obj.put("errorCode", CasErrorFlag.NETWORK_LT_1_ERROR);
      obj.put("errorMessage", CasErrorFlag.NETWORK_LT_1_ERROR_MSG);
    } catch (IOException e) {
      e.printStackTrace();
      obj.put("success", false);
      obj.put("errorCode", CasErrorFlag.LOGIN_LT_TIMEOUT);
      obj.put("errorMessage", CasErrorFlag.LOGIN_TIMEOUT_LT_MSG);
    } catch (Exception e) {
      e.printStackTrace();
      obj.put("success", false);
      obj.put("errorCode", CasErrorFlag.SERVER_LT_ERROR);
      obj.put("errorMessage", CasErrorFlag.SERVER_ERROR_LT_MSG);
    } finally {
      httpClient.clearResponseInterceptors();
    }

    return obj;
  }

  /**
   * The two HttpsUtil managers are chosen by the newCasLogin flag; the caller stores the result in
   * the connectionManager field.
   */
  private ClientConnectionManager createConnectionManager(HttpParams httpParams) {
    ClientConnectionManager connectionManager;
    if (newCasLogin) {
      connectionManager = HttpsUtil.getSfHttpsClientConnectionManagerForNewCasLogin(httpParams);
    } else {
      connectionManager = HttpsUtil.getSfHttpsClientConnectionManager(httpParams);
    }
    return connectionManager;
  }

  /***
   * 提交身份认证信息
   *
   * @param loginId  登录 ID
   * @param password 登录密码
   * @return 登录结果
   */
  private JSONObject submitCredentials(String loginId, String password) throws JSONException {
    JSONObject obj;
    try {
      // only validates the login page URL
      new URL(loginPageUrl);
      obj = postCredentials(loginPageUrl, loginId, password);
    } catch (MalformedURLException e) {
      e.printStackTrace();
      obj = new JSONObject();
      obj.put("success", false);
      obj.put("errorCode", CasErrorFlag.LOGIN_TGC_TIMEOUT);
      obj.put("errorMessage", CasErrorFlag.LOGIN_TIMEOUT_TGC_MSG);
    }

    return obj;
  }


  /***
   * 提交登录 用户信息
   * @param loginPageUrl 登录接口
   * @param in_loginId   登录 ID
   * @param in_password  登录密码
   */
  private JSONObject postCredentials(String loginPageUrl, String in_loginId, String in_password)
      throws JSONException {
    JSONObject obj = new JSONObject();
    obj.put("success", true);

    // Without an lt token nothing is posted, and the result is success false with no TGC key.
    if (ltToken == null || ltToken.equals("")) {
      obj.put("success", false);
      obj.put("errorCode", CasErrorFlag.FAILED_LOGIN_LT);
      obj.put("errorMessage", CasErrorFlag.FAILED_LOGIN_LT_MSG);
      return obj;
    }

    DefaultHttpClient httpClient = new DefaultHttpClient(connectionManager, httpParams);
    HttpPost httpPost = new HttpPost(loginPageUrl);
    CookieSpecFactory csf = new CookieSpecFactory() {
      public CookieSpec newInstance(HttpParams params) {
        return new BrowserCompatSpec() {
          @Override
          public void validate(Cookie cookie, CookieOrigin origin)
              throws MalformedCookieException {
          }
        };
      }
    };

    // Form fields of the CAS login POST; execution is posted as read and may be null when the page
    // did not send that header.
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("lt", ltToken));
    nameValuePairs.add(new BasicNameValuePair("execution", execution));
    nameValuePairs.add(new BasicNameValuePair("username", in_loginId));
    nameValuePairs.add(new BasicNameValuePair("password", in_password));
    nameValuePairs.add(new BasicNameValuePair("_eventId", "submit"));
    nameValuePairs.add(new BasicNameValuePair("submit", "LOGIN"));

    // Replays the login-page cookies so the server can match this post with the page that issued
    // lt.
    if (cookies != null) {
      for (Cookie cookie : cookies) {
        httpClient.getCookieStore().addCookie(cookie);
      }
    }

    try {
      // The form is URL-encoded as UTF-8, so non-ASCII login IDs or passwords are percent-encoded
      // bytes of UTF-8.
      httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
      HttpResponse response = httpClient.execute(httpPost);

      if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
        // A 200 status alone is not success: the login succeeds only when a TGC cookie came back,
        // and extractTgc writes its value into obj.
        if(extractTgc(httpClient.getCookieStore().getCookies(), obj)){
          obj.put("success",true);
        }else{
          obj.put("success", false);
          // Only the first "error" header value is examined; a 200 without TGC and without this
          // header yields success false with no errorCode. For example "AccountLockedException"
          // maps to ACCOUNT_LOCKED, while "ServerException" reuses the FAILED_LOGIN_LT codes used
          // for a missing lt.
          if (response.containsHeader("error")) {
            String errorFlag = response.getHeaders("error")[0].getValue();
            switch (errorFlag) {
              case "UnknownHostException":
                obj.put("success", false);
                obj.put("errorCode", CasErrorFlag.NETWORK_TGC_ERROR);
                obj.put("errorMessage", CasErrorFlag.NETWORK_TGC_ERROR_MSG);
                break;
              case "FailedLoginException":
                obj.put("errorCode", CasErrorFlag.INVALID_PASSWORD);
                obj.put("errorMessage", CasErrorFlag.INVALID_PASSWORD_MSG);
                break;
              case "AccountNotFoundException":
                obj.put("errorCode", CasErrorFlag.ACCOUNT_NOT_FOUND);
                obj.put("errorMessage", CasErrorFlag.ACCOUNT_NOT_FOUND_MSG);
                break;
              case "AccountLockedException":
                obj.put("errorCode", CasErrorFlag.ACCOUNT_LOCKED);
                obj.put("errorMessage", CasErrorFlag.ACCOUNT_LOCKED_MSG);
                break;
              case "ServerException":
                obj.put("errorCode", CasErrorFlag.FAILED_LOGIN_LT);
                obj.put("errorMessage", CasErrorFlag.FAILED_LOGIN_LT_MSG);
                break;
              default:
                obj.put("errorCode", CasErrorFlag.FAILED_LOGIN_TGC);
                obj.put("errorMessage", CasErrorFlag.FAILED_LOGIN_TGC_MSG);
                break;
            }
          }
        }
      } else {
        obj.put("success", false);
        obj.put("errorCode", CasErrorFlag.HTTP_TGC_ERROR);
        obj.put("errorMessage", CasErrorFlag.HTTP_TGC_MSG);
      }
    } catch (Exception e) {
      e.printStackTrace();
      obj.put("success", false);
      obj.put("errorCode", CasErrorFlag.LOGIN_TGC_TIMEOUT);
      obj.put("errorMessage", CasErrorFlag.LOGIN_TIMEOUT_TGC_MSG);
    } finally {
      httpClient.clearResponseInterceptors();
    }

    return obj;
  }

  /***
   * 从 Cookie 读取登录成功票据
   * @param cookies 登录后的 Cookie
   * @param obj
   * @return 是否读取
   * @throws JSONException
   */
  private boolean extractTgc(List<Cookie> cookies, JSONObject obj) throws JSONException {
    boolean flag = false;
    if (cookies != null && cookies.size() != 0) {
      for (Cookie cookie : cookies) {
        if (cookie.getName().equals("TGC")) {
          obj.put("TGC", cookie.getValue());
          flag = true;
          break;
        }
      }
      return flag;
    }
    return false;
  }

  /***
   * 获取授权票据, 根据 TGC 获取 ST
   * @throws JSONException
   */
  private JSONObject requestServiceTicket(String serviceUrl, String tgc) throws JSONException {
    JSONObject obj = new JSONObject();
    obj.put("success", true);
    obj.put("ST", "");

    httpParams = new BasicHttpParams();
    connectionManager = createConnectionManager(httpParams);
    DefaultHttpClient httpClient = new DefaultHttpClient(connectionManager, httpParams);
    httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
    // The TGC is sent as a cookie whose domain is the CAS login host; if that URL cannot be parsed
    // the domain is left unset.
    BasicClientCookie c = new BasicClientCookie("TGC", tgc);
    try {
      c.setDomain((new URI(CasConst.getCasLoginUrl())).getHost());
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
    httpClient.getCookieStore().addCookie(c);

    String url = CasConst.getCasLoginUrl();
    try {
      // The service URL is percent-encoded as UTF-8; if encoding throws, the request goes out
      // without the service query.
      url += "?service=" + URLEncoder.encode(serviceUrl, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }
    HttpPost httpPost = new HttpPost(url);
    try {
      HttpResponse response = httpClient.execute(httpPost);
      if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
        // The ST is read from a custom "redirecturl" header rather than the standard Location
        // header, and only on a 200 status.
        if (response.containsHeader("redirecturl")) {
          String locationStr = response.getHeaders("redirecturl")[0].getValue();
          Pattern p = Pattern.compile(".*ticket=ST-.*");
          Matcher m = p.matcher(locationStr);
          if (m.find()) {
            obj.put("success", true);
            // Everything after the first "ticket=" becomes the ST, e.g. a redirecturl ending in
            // "?ticket=ST-1-ab" yields "ST-1-ab"; any text after it, such as "&x=1", stays in the
            // value.
            obj.put("ST", locationStr.split("ticket=")[1]);
          } else {
            obj.put("success", false);
            obj.put("errorCode", CasErrorFlag.FAILED_LOGIN_ST);
            obj.put("errorMessage", CasErrorFlag.FAILED_LOGIN_ST_MSG);
          }
        } else {
          obj.put("success", false);
          obj.put("errorCode", CasErrorFlag.FAILED_LOGIN_ST_1);
          obj.put("errorMessage", CasErrorFlag.FAILED_LOGIN_ST_1_MSG);
        }
      } else {
        obj.put("success", false);
        obj.put("errorCode", CasErrorFlag.HTTP_ST_ERROR);
        obj.put("errorMessage", CasErrorFlag.HTTP_ST_MSG);
      }
    } catch (UnknownHostException e) {
      e.printStackTrace();
      obj.put("success", false);
      obj.put("errorCode", CasErrorFlag.NETWORK_ST_1_ERROR);
      obj.put("errorMessage", CasErrorFlag.NETWORK_ST_1_ERROR_MSG);
    } catch (IOException e) {
      e.printStackTrace();
      obj.put("success", false);
      obj.put("errorCode", CasErrorFlag.LOGIN_ST_TIMEOUT);
      obj.put("errorMessage", CasErrorFlag.LOGIN_TIMEOUT_ST_MSG);
    } catch (Exception e) {
      e.printStackTrace();
      obj.put("success", false);
      obj.put("errorCode", CasErrorFlag.SERVER_ST_ERROR);
      obj.put("errorMessage", CasErrorFlag.SERVER_ERROR_ST_MSG);
    } finally {
      httpClient.clearResponseInterceptors();
    }

    return obj;
  }


  /***
   * CAS 登出
   */
  public JSONObject casLogout(String TGC) {
    JSONObject jsonObject = null;
    try {
      jsonObject = sendLogout(TGC);
    } catch (JSONException e) {
      e.printStackTrace();
      try {
        jsonObject = new JSONObject();
        jsonObject.put("success", false);
        jsonObject.put("errorCode", CasErrorFlag.NETWORK_ERROR);
        jsonObject.put("errorMessage", CasErrorFlag.NETWORK_ERROR_MSG);
      } catch (JSONException e1) {
        e1.printStackTrace();
      }
    }
    return jsonObject;
  }

  /**
   * 发送登出请求
   *
   * @param TGC 登出票据
   * @return 登出结果
   * @throws JSONException
   */
  private JSONObject sendLogout(String TGC) throws JSONException {
    JSONObject obj = new JSONObject();
    httpParams = new BasicHttpParams();
    connectionManager = createConnectionManager(httpParams);
    DefaultHttpClient httpClient = new DefaultHttpClient(connectionManager, httpParams);
    httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
    BasicClientCookie c = new BasicClientCookie("TGC", TGC);
    try {
      c.setDomain((new URI(CasConst.getCasLoginUrl())).getHost());
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
    httpClient.getCookieStore().addCookie(c);

    String url = CasConst.getCasLogoutUrl();
    HttpPost httpPost = new HttpPost(url);
    try {
      HttpResponse response = httpClient.execute(httpPost);
      // The body is read, and its stream closed, before the status is checked; only the status
      // code decides success.
      String responseString =
          readStream(response.getEntity().getContent());
      System.out.println(responseString);
      if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
        obj.put("success", true);
      } else {
        obj.put("success", false);
        obj.put("errorCode", CasErrorFlag.SERVER_ERROR);
        obj.put("errorMessage", CasErrorFlag.SERVER_ERROR_MSG);
      }
    } catch (UnknownHostException e) {
      e.printStackTrace();
      obj.put("success", false);
      obj.put("errorCode", CasErrorFlag.NETWORK_ERROR);
      obj.put("errorMessage", CasErrorFlag.NETWORK_ERROR_MSG);
    } catch (IOException e) {
      e.printStackTrace();
      obj.put("success", false);
      obj.put("errorCode", CasErrorFlag.LOGIN_TIMEOUT);
      obj.put("errorMessage", CasErrorFlag.LOGIN_TIMEOUT_MSG);
    } catch (Exception e) {
      e.printStackTrace();
      obj.put("success", false);
      obj.put("errorCode", CasErrorFlag.SERVER_ERROR);
      obj.put("errorMessage", CasErrorFlag.SERVER_ERROR_MSG);
    } finally {
      httpClient.clearResponseInterceptors();
    }
    return obj;
  }

  /**
   * Concatenates all lines with the line breaks removed, decodes with the platform default
   * charset, returns whatever was read before an IOException, and closes the stream in every case.
   */
  private String readStream(InputStream is) {
    BufferedReader in = new BufferedReader(new InputStreamReader(is));
    StringBuilder buffer = new StringBuilder();
    String line = "";
    try {
      while ((line = in.readLine()) != null) {
        buffer.append(line);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        is.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return buffer.toString();
  }

  /**
   * Default headers are put first, so a caller entry with the same key replaces them; keys match
   * exactly, so "Content-Type" from the caller is added beside "content-type" rather than
   * replacing it. HashMap iteration gives no fixed header order.
   */
  private Header[] buildHeaders(Map<String, String> header) {
    Map<String, String> map = new HashMap<String, String>();
    map.put("version", "1.0");
    map.put("Accept", "application/json");
    map.put("content-type", "application/json");
    if (header != null) {
      for (Map.Entry<String, String> entry : header.entrySet()) {
        map.put(entry.getKey(), entry.getValue());
      }
    }
    Header[] headers = new Header[map.size()];
    int i = 0;
    for (Map.Entry<String, String> entry : map.entrySet()) {
      headers[i++] = new BasicHeader(entry.getKey(), entry.getValue());
    }
    return headers;
  }

  /**
   * Builds the JSON body from CasLoginManager.mConfig and the ST, then copies userInfo over it, so
   * a userInfo key such as "deviceId" replaces the configured value.
   */
  private StringEntity buildRequestBody(String ST, Map<String, String> userInfo)
      throws UnsupportedEncodingException, JSONException {
    JSONObject object = new JSONObject();

    object.put("service", CasLoginManager.mConfig.casSystemUrl);
    object.put("ticket", ST);
    object.put("appKey", CasLoginManager.mConfig.appKey);
    object.put("appSecret", CasLoginManager.mConfig.appSecrect);
    object.put("deviceId", CasLoginManager.mConfig.deviceId);
    if (userInfo != null) {
      for (Map.Entry<String, String> entry : userInfo.entrySet()) {
        object.put(entry.getKey(), entry.getValue());
      }
    }

    // The JSON text is encoded as UTF-8 bytes.
    StringEntity entity = new StringEntity(object.toString(), HTTP.UTF_8);
    entity.setContentType("text/json");
    entity.setContentEncoding("UTF-8");
    entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

    return entity;
  }
}
