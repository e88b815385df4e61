/*
 * Concrete home presenter: it inherits taskDetail from HomeContract.Presenter and does nothing
 * when attached.
 */
package cn.evbetro.app.modules.main.home;

public class HomePresenter extends HomeContract.Presenter{
    @Override
    public void onAttached() {

    }
}
