/*
 * Shows the products of one category in a grid, under a header whose centre combo switches
 * category without building a new form. The constructor only stores its arguments. createContent
 * must run next, since it creates productsContainer and categoryCombo, which showProducts later
 * replaces and relabels. Pressing the combo builds a fresh category dialog; picking a category
 * there filters "productdetails1" again, closes that dialog and swaps the grid in place. Pressing
 * a product tile opens a ProductDetailsView. The class extends com.codename1.t.o, but everything
 * is placed in the separate contentPane field, and createContent returns that field.
 */
package app.quote;

import com.common.theme.ThemeConstants;
import com.codename1.e.h;
import com.codename1.i.v;
import com.codename1.t.ae;
import com.codename1.t.d_2;
import com.codename1.t.l_2;
import com.codename1.t.n;
import com.codename1.t.q;
import com.codename1.t.s;
import com.codename1.t.b.a_2;
import com.codename1.t.b.b_2;

import java.util.Hashtable;
import java.util.Vector;

public class CategoryProductsForm extends com.codename1.t.o {

	/**
	 * contentPane is created with the object and reused: createContent adds to it, and
	 * showProducts swaps its Center child.
	 */
	com.codename1.t.y contentPane = new com.codename1.t.y();
	RenderTheme renderTheme = RenderTheme.getInstance();
	q gridContainer;
	s spareDialog = new s();
	ButtonStyler styler = new ButtonStyler();
	h categoryCombo;
	/**
	 * categoryDialog stays null until the combo is first pressed, and each press replaces it.
	 */
	s categoryDialog;
	q productsContainer;
	private com.codename1.t.k.d_2 resources;
	private com.codename1.t.y homeForm;
	private com.codename1.t.y categoriesForm;
	private String selectedCategory;
	private int width;
	private int height;
	private AppMain context;
	/**
	 * products is the list given by the caller and is drawn by createContent. showProducts filters
	 * into a local Vector and leaves this field unchanged.
	 */
	private Vector<Hashtable> products;
	private Hashtable catalogData;
	String categoryId;

	public CategoryProductsForm(com.codename1.t.k.d_2 resources, com.codename1.t.y homeForm, com.codename1.t.y categoriesForm,
			String selectedCategory, int width, int height, AppMain context, Vector<Hashtable> products,
			Hashtable data, String categoryId) {
		this.resources = resources;
		// The homeForm argument is ignored; context.lastForm is kept instead, so home and
		// product detail navigation return to whatever form was last recorded on the context.
		this.homeForm = context.lastForm;
		this.categoriesForm = categoriesForm;
		this.selectedCategory = selectedCategory;
		this.width = width;
		this.height = height;
		this.context = context;
		this.products = products;
		this.catalogData = data;
		// The categoryId field is passed on to createProductImage and to ProductDetailsView for every
		// product tile.
		this.categoryId = categoryId;
	}

	public com.codename1.t.y createContent() {
		context.applyIosHeaderPadding(contentPane);
		contentPane.i_();
		context.attachBackHandler(contentPane, categoriesForm);
		contentPane.a(new com.codename1.t.e.a_2());
		gridContainer = new q(new com.codename1.t.e.a_2());
		gridContainer.a_("mainContGrid");
		// The grid goes into Center before the header is built. createHeader also wires the
		// combo's dialog, so both productsContainer and categoryCombo exist once this method
		// returns.
		contentPane.a("Center",createProductGrid(products));
		contentPane.a("North",createHeader(categoriesForm, homeForm));
		return contentPane;
	}

	/**
	 * Lays products out in a grid of two columns, or three on "rim" when height is under 490. The
	 * row count is the ceiling of count divided by columns, so 7 products in 2 columns gives 4
	 * rows. An empty vector yields zero rows. Each call replaces productsContainer, which
	 * showProducts relies on to remove the previous grid.
	 */
	public q createProductGrid(Vector<Hashtable> products) {
		// productsContainer is the outer q that showProducts later removes, and the row-by-column
		// grid sits inside it.
		productsContainer = new q(new com.codename1.t.e.b_2(2));
		productsContainer.a_("mainCont");
		productsContainer.h(true);
		int count = products.size();
		q productsGrid;
		if ("rim".equalsIgnoreCase(AppConstants.platform) && height < 490 ) {
			int rows = count % 3 == 0 ? count / 3 : (count / 3) + 1;
			productsGrid = new q(new com.codename1.t.e.d_2(rows, 3));
		} else {
			int rows = count % 2 == 0 ? count / 2 : (count / 2) + 1;
			productsGrid = new q(new com.codename1.t.e.d_2(rows, 2));
		}
		
		productsGrid.a_("mainCont");
		// Tiles follow the Vector's order. Each one gets the form-wide categoryId field rather
		// than the product's own categoryid entry.
		for (Hashtable product : products) {
			String imageName = (String) product.get("productimage");
			String productName = (String) product.get("productname");
			String productId = (String) product.get("productid");
			q productCell = new q(new com.codename1.t.e.c_2(4));
			productCell.a_("productContUiid");
			d_2 productButton = createProductImage(imageName, categoryId, productName, productId);
			productCell.a(productButton);
			bindProductClick(productButton, product, categoryId, productId);
			productsGrid.a(productCell);
		}
		context.styleContainer(productsGrid);
		productsContainer.a(productsGrid);
		return productsContainer;
	}

	public void bindProductClick(d_2 productButton, Hashtable product, String categoryId, String productId) {
		productButton.a(new b_2() {

			@Override
			public void a(a_2 evt) {
				Logger.log("Product Name :: " + product.get("productname"));
				// homeForm is the context.lastForm captured in the constructor, and
				// productButton.aK() is passed as the second argument.
				ProductDetailsView detailsView = new ProductDetailsView(homeForm, productButton.aK(), resources,
						width, height, product, context, categoryId, productId);
				detailsView.buildProductForm().cf();
			}
		});
	}

	/**
	 * The parameters shadow the fields of the same names. The back button always calls ce on
	 * categoriesForm, while the home button prefers context.alternateForm.
	 */
	public q createHeader(com.codename1.t.y categoriesForm, com.codename1.t.y homeForm) {
		q header = new q(new com.codename1.t.e.a_2());
		header.a_("headerContBlue");

		d_2 backButton = new d_2(context.backActiveImage);
		backButton.c(context.backInactiveImage);
		backButton.a_("backUIIDBlue");
		context.styleNavigationButtons(backButton);
		backButton.a(new b_2() {
			
			@Override
			public void a(a_2 evt) {
				categoriesForm.ce();
			}
		});

		d_2 homeButton = new d_2(context.homeActiveImage);
		homeButton.c(context.homeInactiveImage);
		homeButton.a_("backUIIDBlue");
		context.styleNavigationButtons(homeButton);
		homeButton.a(new b_2() {
			
			@Override
			public void a(a_2 evt) {
				if (context.alternateForm != null) {
					context.alternateForm.ce();
				} else {
					homeForm.ce();
				}
			}
		});

		// The combo starts with the selected category's name, and showProducts relabels it through
		// c after each switch.
		categoryCombo = new h(selectedCategory);
		categoryCombo.d("East");
		categoryCombo.b("iconuiid");
		categoryCombo.a("TextCombo");

		categoryCombo.aZ().e(ThemeConstants.primaryColor);
		categoryCombo.bb().e(ThemeConstants.primaryColor);
		categoryCombo.ba().e(ThemeConstants.primaryColor);
		categoryCombo.bc().e(ThemeConstants.primaryColor);
		categoryCombo.a_("ComboButton");
		styler.styleMenuItem(categoryCombo);
		categoryCombo.a(resources.e("ComboBoxArrow.png"));

		// Only the press listener is attached here; no dialog exists until the combo is pressed.
		createCategoryDialog(categoryCombo);

		header.a("West", backButton);
		header.a("East", homeButton);

		// List position i - 1 holds the name of "category" + i, and bindCategorySelection undoes
		// this mapping by adding one.
		int categoryCount = Integer.parseInt((String) catalogData.get("categorycount"));
		Vector categoryList = new Vector();
		Vector categoryIds = new Vector();
		for (int i = 1; i <= categoryCount; i++) {
			Hashtable category = (Hashtable) catalogData.get("category" + i);
			categoryList.add(category.get("categoryname"));
			categoryIds.add(category.get("categoryid"));
		}
		l_2 categoryListCombo = new l_2(categoryList);
		bindCategorySelection(categoryListCombo);
		styleCategoryList(categoryListCombo);
		header.a("Center", categoryCombo);
		context.styleContainer(header);
		return header;
	}

	public void styleCategoryList(l_2 categoryListCombo) {
		categoryListCombo.aZ().e(ThemeConstants.primaryColor);
		categoryListCombo.bb().e(ThemeConstants.primaryColor);
		categoryListCombo.bc().e(ThemeConstants.primaryColor);
		categoryListCombo.ba().e(ThemeConstants.primaryColor);
		renderTheme.applyContainerStyle(categoryListCombo);
	}

	public void bindCategorySelection(l_2 categoryListCombo) {
		categoryListCombo.a(new b_2() {

			@Override
			public void a(a_2 evt) {
				// D() is used as a zero-based position: 0 maps to "category1" and 2 maps to
				// "category3".
				int selectedCategory = categoryListCombo.D();
				String selectedText = (String) categoryListCombo.E();
				v storage = v.a();
				CategoryProductsForm.this.selectedCategory = selectedText;

				categoryListCombo.a(categoryListCombo.E());

				String categoryId = (String) ((Hashtable) catalogData.get("category" + (selectedCategory + 1))).get("categoryid");

				Hashtable productDetails = (Hashtable) storage.f("productdetails1");

				// The field, just set to the chosen text, is what showProducts writes into the
				// combo.
				showProducts(productDetails, categoryId, categoryListCombo.aK(), CategoryProductsForm.this.selectedCategory);

			}

		});
	}

	/**
	 * Each press creates a new dialog and stores it in categoryDialog. showProducts and the
	 * cancel action close whichever dialog was created most recently.
	 */
	public void createCategoryDialog(h comboButton) {
		comboButton.a(new b_2() {

			@Override
			public void a(a_2 evt) {
				categoryDialog = new s();
				categoryDialog.bZ();
				categoryDialog.c("mainCont");
				categoryDialog.bT().ah();
				categoryDialog.ah();

				n backCommand = new n("back") {

					@Override
					public void a(a_2 ae) {

					}
				};
				// On every platform except ios the dialog gets a "back" command whose action body
				// is empty. On ios no such command is added.
				if (!AppConstants.platform.equalsIgnoreCase("ios")){
					categoryDialog.d(backCommand);
				}
				categoryDialog.J(true);
				// The arrow image is set again on each press, as bindCategoryClick also does after
				// a choice.
				comboButton.a(resources.e("ComboBoxArrow.png"));
				com.codename1.t.e.a_2 borderLayout = new com.codename1.t.e.a_2();

				categoryDialog.a(borderLayout);
				categoryDialog.a(com.codename1.t.a.d_2.c());
				categoryDialog.b(com.codename1.t.a.d_2.c());
				// The grid is built fresh on every press, so the tiles and their listeners are new
				// each time.
				categoryDialog.a("Center", createCategoryGrid(comboButton));
				categoryDialog.b("Center", true);

			}
		});
	}

	/**
	 * Dialog body sized from the stored dimensions. height / 1.1111112 is about 90% of height (for
	 * example 800 gives about 720), and width / 1.0869565 is about 92% of width (480 gives about 441). The
	 * grid uses the same column and ceiling-row rule as the product grid.
	 */
	public q createCategoryGrid(h comboButton) {
		// Count parsing matches the header: a missing or non-numeric "categorycount" throws
		// NumberFormatException.
		int count = Integer.parseInt((String) catalogData.get("categorycount"));
		q categoryGrid;
		if ("rim".equalsIgnoreCase(AppConstants.platform) && height < 490) {
			int rows = count % 3 == 0 ? count / 3 : (count / 3) + 1;
			categoryGrid = new q(new com.codename1.t.e.d_2(rows, 3));
		} else {
			int rows = count % 2 == 0 ? count / 2 : (count / 2) + 1;
			categoryGrid = new q(new com.codename1.t.e.d_2(rows, 2));
		}
		q dialogBody = new q(new com.codename1.t.e.a_2());

		dialogBody.j((int) (height / 1.1111112f));
		dialogBody.i((int) (width / 1.0869565f));
		categoryGrid.a_("mainContGridDialog");
		categoryGrid.h(true);
		categoryGrid.u(false);
		// Unlike the product grid, each category button goes straight into the grid without a cell
		// wrapper.
		for (int index = 1; index <= count; index++) {

			Hashtable category = (Hashtable) catalogData.get("category" + index);
			String imageName = (String) category.get("categoryimage");
			String categoryName = (String) category.get("categoryname");
			String categoryId = (String) category.get("categoryid");

			d_2 categoryButton= createCategoryImage(imageName, categoryName, categoryId);
			bindCategoryClick(categoryButton, category, categoryName, comboButton);
			categoryGrid.a(categoryButton);
		}
		dialogBody.a_("MainContUiid");
		dialogBody.a("Center", categoryGrid);
		int buttonWidth = context.screenWidth / 8;

		com.codename1.t.aa cancelImageInActive = resources.e("cancelInActive.png");
		com.codename1.t.aa cancelImageActive = resources.e("cancelActive.png");

		

		// Cancel calls ch on the current categoryDialog and then aL on contentPane. The product
		// grid is left as it was.
		n cancelCommand = new n("", cancelImageActive) {
			@Override
			public void a(a_2 evt) {
				categoryDialog.ch();
				contentPane.aL();
				
			}
		};

		cancelCommand.c(cancelImageInActive);
		d_2 cancelButton = new d_2(cancelCommand);

		cancelButton.a_("backUIIDBlueProp");
		q titleBar = new q(new com.codename1.t.e.a_2());
		titleBar.a_("FooterContainerddd");
		ae titleLabel = new ae("Categories");

		titleLabel.a_("titleCategory");
		renderTheme.applyLabelColor(titleLabel, ThemeConstants.primaryColor);
		titleBar.a("Center", titleLabel);
		titleBar.a("East",cancelButton);
		titleBar.a("South", context.buildEmptyFooter());
		dialogBody.a("North", titleBar);
		return dialogBody;

	}

	public void bindCategoryClick(d_2 categoryButton, Hashtable category, String categoryName, h comboButton) {
		// The listener is an n command built from categoryButton.bP() rather than a plain b_2
		// listener.
		categoryButton.a(new n("", categoryButton.bP()) {
			@Override
			public void a(a_2 evt) {

				// The arrow icon is reset before the lookup. showProducts then relabels the combo
				// and calls ch on the dialog.
				comboButton.a(resources.e("ComboBoxArrow.png"));
				v storage = v.a();
				CategoryProductsForm.this.selectedCategory = categoryName;
				String categoryId = (String) category.get("categoryid");
				// "productdetails1" is read again on each choice, so the grid reflects whatever
				// that call returns at press time.
				Hashtable productDetails = (Hashtable) storage.f("productdetails1");
				CategoryProductsForm.this.showProducts(productDetails, categoryId, categoryButton.aK(),
						CategoryProductsForm.this.selectedCategory);

			}
		});

	}

	/**
	 * Keeps productN entries, for N from 1 to "productcount", whose categoryid equals categoryId.
	 * categoryId must be non-null, and every entry in that range must exist. It then relabels the
	 * combo, closes the dialog and swaps in a new grid. categoryDialog must already exist, which
	 * holds on both calling paths. The old productsContainer is cleared and removed before the new
	 * grid goes into Center.
	 */
	public void showProducts(Hashtable productDetails, String categoryId, com.codename1.t.y sourceForm, String selectedCategory  ) {

		int productCount = Integer.parseInt((String) productDetails.get("productcount"));
		// This local list shadows the products field, which keeps the list the form was built
		// with.
		Vector<Hashtable> products = new Vector<Hashtable>();
		for (int i = 1; i <= productCount; i++) {

			Hashtable product = (Hashtable) productDetails.get("product" + i);
			if (categoryId.equals((String) product.get("categoryid"))) {
				products.add(product);
			}
		}
		// The parameter shadows the field. Both callers pass the field right after setting it, so
		// the two hold the same text.
		categoryCombo.c(selectedCategory);
		categoryDialog.ch();
		productsContainer.i_();
		contentPane.b(productsContainer);
		contentPane.a("Center",createProductGrid(products));
		// aL on contentPane runs only after the new grid is in place.
		contentPane.aL();
		
	}

	public d_2 createProductImage(String imageName, String categoryId, String productName, String productId) {

		d_2 productIcon = new d_2();
		productIcon.a_("ProductImage");
		// The three rim-only style objects here are the same as those in createCategoryImage
		// below.
		if ("rim".equalsIgnoreCase(AppConstants.platform)) {

			com.codename1.t.g.f normalStyle = new com.codename1.t.g.f();
			normalStyle.b(4);
			normalStyle.d(ThemeConstants.primaryColor, true);
			normalStyle.h(0, true);
			com.codename1.t.g.a_2 normalBorder = com.codename1.t.g.a_2.i(0, ThemeConstants.primaryColor);
			normalStyle.a(normalBorder, true);
			productIcon.b(normalStyle);

			com.codename1.t.g.f focusStyle = new com.codename1.t.g.f();
			focusStyle.b(4);
			focusStyle.d(0xef8123, true);
			focusStyle.h(0, true);
			com.codename1.t.g.a_2 focusBorder =com.codename1.t.g.a_2.i(2, ThemeConstants.primaryColor);
			focusStyle.a(focusBorder, true);
			productIcon.c(focusStyle);

			com.codename1.t.g.f pressedStyle = new com.codename1.t.g.f();
			pressedStyle.b(4);
			pressedStyle.d(ThemeConstants.primaryColor, true);
			pressedStyle.h(100, true);
			com.codename1.t.g.a_2 pressedBorder = com.codename1.t.g.a_2.i(0, ThemeConstants.primaryColor);
			pressedStyle.a(pressedBorder, true);
			productIcon.a(pressedStyle);
		}
		styler.styleIcon(productIcon);
		// The image key is productName plus productId trimmed at both ends, so "Car" and "9" give
		// "Car9".
		context.displayImage(imageName, (productName + productId).trim(), productIcon);
		return productIcon;

	}

	public d_2 createCategoryImage(String imageName, String categoryName, String categoryId) {

		d_2 categoryIcon = new d_2();
		// Dialog category tiles use the UIID "ProductImagesss", while CategoryPageBuilder uses
		// "ProductImage" for its tiles.
		categoryIcon.a_("ProductImagesss");
		if ("rim".equalsIgnoreCase(AppConstants.platform)) {

			com.codename1.t.g.f normalStyle = new com.codename1.t.g.f();
			normalStyle.b(4);
			normalStyle.d(ThemeConstants.primaryColor, true);
			normalStyle.h(0, true);
			com.codename1.t.g.a_2 normalBorder = com.codename1.t.g.a_2.i(0, ThemeConstants.primaryColor);
			normalStyle.a(normalBorder, true);
			categoryIcon.b(normalStyle);

			com.codename1.t.g.f focusStyle = new com.codename1.t.g.f();
			focusStyle.b(4);
			focusStyle.d(0xef8123, true);
			focusStyle.h(0, true);
			com.codename1.t.g.a_2 focusBorder =com.codename1.t.g.a_2.i(2, ThemeConstants.primaryColor);
			focusStyle.a(focusBorder, true);
			categoryIcon.c(focusStyle);

			com.codename1.t.g.f pressedStyle = new com.codename1.t.g.f();
			pressedStyle.b(4);
			pressedStyle.d(ThemeConstants.primaryColor, true);
			pressedStyle.h(100, true);
			com.codename1.t.g.a_2 pressedBorder = com.codename1.t.g.a_2.i(0, ThemeConstants.primaryColor);
			pressedStyle.a(pressedBorder, true);
			categoryIcon.a(pressedStyle);
		}
		styler.styleIcon(categoryIcon);
		context.displayImage(imageName, (categoryName + categoryId).trim(), categoryIcon);
		return categoryIcon;

	}
}
