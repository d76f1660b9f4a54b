-- Schema of the app's prebuilt database (R.raw.iigs_exhi_db), which DBAdapter copies on first start.
-- The build makes the raw resource from this file with sqlite3. Column order matters: the readers
-- in DBAdapter read columns by position.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

-- time of each feed's last sync, by name (MySyanTimeDB)
CREATE TABLE SyacTime (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, Date_time TEXT);

-- exhibitor directory (MyExhiDB, ExhibitorDirectoryParser)
CREATE TABLE exhi (Name_id INTEGER PRIMARY KEY AUTOINCREMENT, exhibitor_id TEXT, name TEXT, contact_person TEXT,
  booth_no_1 TEXT, booth_no_2 TEXT, booth_no_3 TEXT, booth_no_4 TEXT, booth_no_5 TEXT, booth_no_6 TEXT,
  booth_no_7 TEXT, booth_no_8 TEXT, hall TEXT, url TEXT, _group TEXT, section TEXT, phone TEXT, email TEXT,
  date_time TEXT, Favourites TEXT, Visited TEXT, address TEXT);

-- an exhibitor's notes and appointments (ExhibitorDetail)
CREATE TABLE Note (Name_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, contact_person TEXT, note TEXT,
  date_time TEXT);
CREATE TABLE Appointment (Name_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, contact_person TEXT,
  mobile_no TEXT, date TEXT, time TEXT, date_time TEXT);

-- seminars and networking events (EventsDB); column 5 is read by no one but keeps the positions
CREATE TABLE events (Name_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, title TEXT, description TEXT,
  section TEXT, venue TEXT, date_time TEXT, Last_Modify TEXT);

-- ads by section Home, Splash, Inner (AddDB)
CREATE TABLE Adver (Name_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, image_path TEXT, url TEXT, priority TEXT,
  section TEXT, date_time TEXT, Last_Modify TEXT);

-- the exhibitor's manual forms by stall (ExhibitorManualDB)
CREATE TABLE ExhibitorManual (Name_id INTEGER PRIMARY KEY AUTOINCREMENT, stall_No INTEGER, booths TEXT,
  form_no TEXT, form_name TEXT, deadline TEXT, status TEXT, exhibitor_code TEXT, Last_Modify TEXT);

-- zone managers by hall (ZoneManagerDB)
CREATE TABLE ZoneManager (Name_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, hall_no TEXT, zone_no TEXT,
  contact_person TEXT, mobile_no TEXT, email_id TEXT, date_time TEXT, Last_Modify TEXT);

-- show updates (ShowUpdateDB, Home's ticker)
CREATE TABLE ShowUpdates (Name_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, Title TEXT, Description TEXT,
  date_time TEXT, Last_Modify TEXT);

-- picture gallery of both years (PictureGalleryDB)
CREATE TABLE PictureGallery (Name_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, title TEXT, image_url TEXT,
  date_time TEXT, ShowName TEXT, Last_Modify TEXT);
