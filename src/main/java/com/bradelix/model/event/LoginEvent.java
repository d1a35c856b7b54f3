package com.bradelix.model.event;

public class LoginEvent extends BaseEvent{
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to false (the logout event); the cart-count constructor, posted on login, sets it.
	 */
	private boolean isLogin = false;
    private int cartCount;

	public LoginEvent() {
		super();
	}

	/**
     *
	 * @param cartCount 购物车数量
	 */
	public LoginEvent(int cartCount) {
		super();
		this.isLogin = true;
		this.cartCount = cartCount;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }
}
