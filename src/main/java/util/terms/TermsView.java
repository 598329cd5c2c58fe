/*
 * View contract for the terms screen: show a PDF body, go back, and toggle loading.
 */
package util.terms;

import okhttp3.ResponseBody;

import util.mvp.BaseMvpView;

public interface TermsView extends BaseMvpView {

    void showPdf(ResponseBody url);

    void goBack();

    void hideLoading();

    void showLoading();

}
